/*
 * Sets the setupPresenter field on a SetupActivity. injectMembers takes one presenter from the
 * provider per call and delegates to the static method, which only assigns the field.
 */
package co.allelix.solargaps.presentation.onboarding.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<SetupPresenter<SetupPresenter.SetupView>> setupPresenterProvider;

  public SetupActivity_MembersInjector(
      Provider<SetupPresenter<SetupPresenter.SetupView>> setupPresenterProvider) {
    this.setupPresenterProvider = setupPresenterProvider;
  }

  public static MembersInjector<SetupActivity> create(
      Provider<SetupPresenter<SetupPresenter.SetupView>> setupPresenterProvider) {
    return new SetupActivity_MembersInjector(setupPresenterProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    injectSetupPresenter(instance, setupPresenterProvider.get());
  }

  public static void injectSetupPresenter(SetupActivity instance,
      SetupPresenter<SetupPresenter.SetupView> setupPresenter) {
    // This is a plain field write from another class, so the field must stay visible within this
    // package. A null instance throws a NullPointerException.
    instance.setupPresenter = setupPresenter;
  }
}
