/*
 * Dagger subcomponent scoped per activity that injects DevicesFragment with the presenter and use
 * cases built by DevicesModule.
 */
package co.allelix.solargaps.presentation.settings.main.devices.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.settings.main.devices.DevicesFragment
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [(DevicesModule::class)]) interface DevicesComponent {
    fun inject(devicesFragment: DevicesFragment)
}
