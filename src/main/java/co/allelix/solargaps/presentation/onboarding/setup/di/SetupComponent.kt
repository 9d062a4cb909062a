/*
 * Declares a per-activity Dagger subcomponent whose bindings come from SetupModule.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [SetupModule::class])
interface SetupComponent {

    fun inject(setupActivity: SetupActivity)
}
