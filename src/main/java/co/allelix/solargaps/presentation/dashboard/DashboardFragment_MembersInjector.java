/*
 * Gives a DashboardFragment its presenter for Dagger. The provider is stored at construction, and
 * injectMembers takes one presenter from it and writes it into the fragment through the static
 * setter. The setter does no null check, so it stores whatever it is handed.
 */
package co.allelix.solargaps.presentation.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>>
      dashboardFragmentPresenterProvider;

  public DashboardFragment_MembersInjector(
      Provider<DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>> dashboardFragmentPresenterProvider) {
    this.dashboardFragmentPresenterProvider = dashboardFragmentPresenterProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>> dashboardFragmentPresenterProvider) {
    return new DashboardFragment_MembersInjector(dashboardFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The provider is consulted on every injection, so each injected fragment gets whatever the
    // provider returns at that moment.
    injectDashboardFragmentPresenter(instance, dashboardFragmentPresenterProvider.get());
  }

  public static void injectDashboardFragmentPresenter(
      DashboardFragment instance,
      DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView> dashboardFragmentPresenter) {
    // This is a plain field write with no check. A null presenter is stored as is, and any earlier
    // value is replaced.
    instance.dashboardFragmentPresenter = dashboardFragmentPresenter;
  }
}
