/*
 * Declares a per-activity Dagger subcomponent whose bindings come from ConnectModule.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectFragment
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [ConnectModule::class])
interface ConnectComponent {

    fun inject(connectFragment: ConnectFragment)
}
