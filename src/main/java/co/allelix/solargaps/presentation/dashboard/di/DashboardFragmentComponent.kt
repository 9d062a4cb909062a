/*
 * Dagger subcomponent, scoped PerActivity, that uses DashboardFragmentModule's providers to fill a
 * DashboardFragment's injected fields through inject.
 */
package co.allelix.solargaps.presentation.dashboard.di

import co.allelix.solargaps.presentation.dashboard.DashboardFragment
import co.allelix.solargaps.presentation.di.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [(DashboardFragmentModule::class)])
interface DashboardFragmentComponent {
    fun inject(dashboardFragment: DashboardFragment)
}
