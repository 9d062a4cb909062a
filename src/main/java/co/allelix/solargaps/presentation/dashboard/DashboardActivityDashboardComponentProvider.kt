/*
 * Singleton function object that builds a new DashboardComponent with a new DashboardModule on
 * each call, returning null while GapsApp.appComponent is null.
 */
package co.allelix.solargaps.presentation.dashboard

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.presentation.dashboard.di.DashboardComponent
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule

internal object DashboardActivityDashboardComponentProvider : () -> DashboardComponent? {
    override fun invoke(): DashboardComponent? = GapsApp.appComponent?.provideDashboardComponent(DashboardModule())
}
