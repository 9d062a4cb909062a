/*
 * Dagger subcomponent, scoped per activity, that fills the injected fields of an
 * EnergyStatisticsFragments from EnergyModule's bindings.
 */
package co.allelix.solargaps.presentation.energy.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.energy.EnergyStatisticsFragments
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [EnergyModule::class])
interface EnergyComponent {

    fun inject(energyStatisticsFragments: EnergyStatisticsFragments)
}
