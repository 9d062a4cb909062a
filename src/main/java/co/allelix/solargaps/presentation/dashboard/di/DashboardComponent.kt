/*
 * Dagger subcomponent, scoped PerActivity, that builds DashboardModule's bindings and injects them
 * into a DashboardActivity.
 */
package co.allelix.solargaps.presentation.dashboard.di

import co.allelix.solargaps.presentation.dashboard.DashboardActivity
import co.allelix.solargaps.presentation.di.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [(DashboardModule::class)])
interface DashboardComponent {
    fun inject(dashboardActivity: DashboardActivity)
}
