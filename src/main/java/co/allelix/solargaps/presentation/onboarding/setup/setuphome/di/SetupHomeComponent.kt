/*
 * Dagger subcomponent, scoped per activity, that builds setup-home objects from SetupHomeModule
 * and injects them into a SetupHomeFragment.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment

import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [
    SetupHomeModule::class]
)
interface SetupHomeComponent {

    fun inject(setupHomeFragment: SetupHomeFragment)
}
