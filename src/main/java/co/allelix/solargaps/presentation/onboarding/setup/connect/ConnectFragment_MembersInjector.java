/*
 * Gives a ConnectFragment its presenter by writing a ConnectPresenter from the stored provider
 * into the fragment's connectPresenter field. Each injectMembers call fetches a presenter from the
 * provider and then uses the static setter, which callers can also use directly.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<ConnectPresenter<ConnectPresenter.ConnectView>> connectPresenterProvider;

  public ConnectFragment_MembersInjector(
      Provider<ConnectPresenter<ConnectPresenter.ConnectView>> connectPresenterProvider) {
    this.connectPresenterProvider = connectPresenterProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<ConnectPresenter<ConnectPresenter.ConnectView>> connectPresenterProvider) {
    return new ConnectFragment_MembersInjector(connectPresenterProvider);
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    // Calling this again fetches from the provider again and overwrites any presenter set earlier.
    injectConnectPresenter(instance, connectPresenterProvider.get());
  }

  public static void injectConnectPresenter(ConnectFragment instance,
      ConnectPresenter<ConnectPresenter.ConnectView> connectPresenter) {
    // The assignment needs connectPresenter to be reachable from this package. It does no null
    // check on either argument.
    instance.connectPresenter = connectPresenter;
  }
}
