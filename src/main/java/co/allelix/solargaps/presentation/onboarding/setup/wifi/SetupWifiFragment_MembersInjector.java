/*
 * Sets the setupWifiPresenter field of a SetupWifiFragment, typed to SetupWifiView. injectMembers
 * gets a presenter from the provider stored at construction. It hands that presenter to the static
 * injectSetupWifiPresenter, which assigns it directly with no null check.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi;

import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiPresenter.SetupWifiView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWifiFragment_MembersInjector implements MembersInjector<SetupWifiFragment> {
  private final Provider<SetupWifiPresenter<SetupWifiView>> setupWifiPresenterProvider;

  public SetupWifiFragment_MembersInjector(
      Provider<SetupWifiPresenter<SetupWifiView>> setupWifiPresenterProvider) {
    this.setupWifiPresenterProvider = setupWifiPresenterProvider;
  }

  public static MembersInjector<SetupWifiFragment> create(
      Provider<SetupWifiPresenter<SetupWifiView>> setupWifiPresenterProvider) {
    return new SetupWifiFragment_MembersInjector(setupWifiPresenterProvider);
  }

  @Override
  public void injectMembers(SetupWifiFragment instance) {
    injectSetupWifiPresenter(instance, setupWifiPresenterProvider.get());
  }

  public static void injectSetupWifiPresenter(SetupWifiFragment instance,
      SetupWifiPresenter<SetupWifiView> setupWifiPresenter) {
    instance.setupWifiPresenter = setupWifiPresenter;
  }
}
