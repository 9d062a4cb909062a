/*
 * Assigns a DashboardActivity's presenter for Dagger. The provider passed to the constructor or
 * create is held until injectMembers runs, which takes one presenter from it and passes it to the
 * static setter. The static setter can also be called alone with a presenter the caller already
 * has.
 */
package co.allelix.solargaps.presentation.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector
    implements MembersInjector<DashboardActivity> {
  private final Provider<DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>> dashboardActivityPresenterProvider;

  public DashboardActivity_MembersInjector(
      Provider<DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>>
          dashboardActivityPresenterProvider) {
    this.dashboardActivityPresenterProvider = dashboardActivityPresenterProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>>
          dashboardActivityPresenterProvider) {
    return new DashboardActivity_MembersInjector(dashboardActivityPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // One provider lookup per call, so repeated injection replaces the field with whatever the
    // provider returns next.
    injectDashboardActivityPresenter(instance, dashboardActivityPresenterProvider.get());
  }

  public static void injectDashboardActivityPresenter(
      DashboardActivity instance,
      DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>
          dashboardActivityPresenter) {
    // Writes the field directly, so the activity's field must stay non-private and in this package
    // for this to compile.
    instance.dashboardActivityPresenter = dashboardActivityPresenter;
  }
}
