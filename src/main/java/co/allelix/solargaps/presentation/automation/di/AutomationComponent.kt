/*
 * Declares a Dagger subcomponent, scoped per activity and built from AutomationModule, whose only
 * job is injecting an AutomationFragment.
 */
package co.allelix.solargaps.presentation.automation.di

import co.allelix.solargaps.presentation.automation.AutomationFragment
import co.allelix.solargaps.presentation.di.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [AutomationModule::class])
interface AutomationComponent {

    fun inject(automationFragment: AutomationFragment)
}
