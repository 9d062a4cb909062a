package co.allelix.solargaps.presentation.energy

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.presentation.energy.di.EnergyComponent
import co.allelix.solargaps.presentation.energy.di.EnergyModule

/**
 * Builds the energy component from the application component, if there is one.
 */
internal object EnergyComponentProvider : (() -> EnergyComponent?) {

    override fun invoke(): EnergyComponent? {
        // Returns null while GapsApp.appComponent is unset. Each call builds a new component with
        // a fresh EnergyModule.
        return GapsApp.appComponent?.provideEnergyComponent(EnergyModule())
    }
}
