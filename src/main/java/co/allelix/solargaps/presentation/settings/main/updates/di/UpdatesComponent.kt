/*
 * Declares a per-activity Dagger subcomponent that builds its bindings from UpdatesModule and
 * injects them into UpdatesFragment.
 */
package co.allelix.solargaps.presentation.settings.main.updates.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesFragment

import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [UpdatesModule::class])
interface UpdatesComponent {

    fun inject(updatesFragment: UpdatesFragment)
}
