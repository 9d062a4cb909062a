/*
 * Fills the setupHomePresenter field of a SetupHomeFragment from a provider. injectMembers fetches
 * one presenter per call and delegates to the static injectSetupHomePresenter, which callers
 * already holding a presenter can use directly. The field is assigned directly here with no null
 * check, so it cannot be private.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupHomeFragment_MembersInjector implements MembersInjector<SetupHomeFragment> {
  private final Provider<SetupHomePresenter<SetupHomePresenter.SetupHomeView>> setupHomePresenterProvider;

  public SetupHomeFragment_MembersInjector(
      Provider<SetupHomePresenter<SetupHomePresenter.SetupHomeView>> setupHomePresenterProvider) {
    this.setupHomePresenterProvider = setupHomePresenterProvider;
  }

  public static MembersInjector<SetupHomeFragment> create(
      Provider<SetupHomePresenter<SetupHomePresenter.SetupHomeView>> setupHomePresenterProvider) {
    return new SetupHomeFragment_MembersInjector(setupHomePresenterProvider);
  }

  @Override
  public void injectMembers(SetupHomeFragment instance) {
    injectSetupHomePresenter(instance, setupHomePresenterProvider.get());
  }

  public static void injectSetupHomePresenter(SetupHomeFragment instance,
      SetupHomePresenter<SetupHomePresenter.SetupHomeView> setupHomePresenter) {
    instance.setupHomePresenter = setupHomePresenter;
  }
}
