/*
 * Declares the per-activity Dagger subcomponent whose single inject method fills a
 * SettingsMainFragment's injected fields from SettingsMainModule.
 */
package co.allelix.solargaps.presentation.settings.main.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.settings.main.SettingsMainFragment

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SettingsMainModule::class))
@PerActivity
interface SettingsMainComponent {
    
    fun inject(settingsMainFragment: SettingsMainFragment)

}
