/*
 * Activity-scoped Dagger subcomponent that builds its graph from SetupWifiModule and injects the
 * dependencies of the wifi setup fragment.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiFragment

import dagger.Subcomponent

@PerActivity
@Subcomponent(
    modules = [
        SetupWifiModule::class
    ]
)
interface SetupWifiComponent {

    fun inject(setupWifiFragment: SetupWifiFragment)
}
