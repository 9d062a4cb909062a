/*
 * Dagger subcomponent, scoped per activity, that builds EntryModule's bindings and injects them
 * into EntryActivity.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent(
    modules = arrayOf(EntryModule::class)
)
interface EntryComponent {
    fun inject(entryActivity: EntryActivity)
}
