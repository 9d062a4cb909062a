/*
 * Singleton function object that builds a new DashboardFragmentComponent with a new
 * DashboardFragmentModule on each call, or returns null while GapsApp.appComponent is null.
 */
package co.allelix.solargaps.presentation.dashboard

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentComponent
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule

internal object DashboardFragmentDashboardComponentProvider : () -> DashboardFragmentComponent? {
    override fun invoke(): DashboardFragmentComponent? =
            GapsApp.appComponent?.provideDashboardFragmentComponent(DashboardFragmentModule())
}
