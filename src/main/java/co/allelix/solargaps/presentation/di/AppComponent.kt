/*
 * The app-wide Dagger graph, built from AppModule and DataModule, whose Singleton bindings live as
 * long as this one component instance does. GapsApp and CoreService get their members through the
 * two inject methods. Every other method takes a screen's module and returns a child component for
 * that screen, which can also use the bindings held here. Each call builds a new child, so
 * EnergyComponentProvider gets a fresh energy component every time it is invoked.
 */
package co.allelix.solargaps.presentation.di

import co.allelix.solargaps.CoreService
import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.data.di.DataModule
import co.allelix.solargaps.presentation.automation.di.AutomationComponent
import co.allelix.solargaps.presentation.automation.di.AutomationModule
import co.allelix.solargaps.presentation.dashboard.di.DashboardComponent
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentComponent
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule
import co.allelix.solargaps.presentation.energy.di.EnergyComponent
import co.allelix.solargaps.presentation.energy.di.EnergyModule
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryComponent
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectComponent
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupComponent
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeComponent
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeModule
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiComponent
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule
import co.allelix.solargaps.presentation.operation.di.OperationComponent
import co.allelix.solargaps.presentation.operation.di.OperationModule
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesComponent
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesModule
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainComponent
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainModule
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesComponent
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule

import dagger.Component

import javax.inject.Singleton

/**
 * Creates Singleton components in the module
 */
@Singleton
@Component(modules = [AppModule::class, DataModule::class])
interface AppComponent {

    /**
     * Fills the injected members of the application; they stay unset until this runs, so it has to
     * be called before any of them are read.
     */
    fun inject(gapsApp: GapsApp)

    /**
     * Same members injection for the service; its injected fields are empty until this call.
     */
    fun inject(coreService: CoreService)

    /**
     * The module passed in supplies the setup screen's own bindings, and anything else comes from
     * this graph.
     */
    fun provideSetupComponent(setupModule: SetupModule):SetupComponent

    fun provideConnectComponent(connectModule: ConnectModule):ConnectComponent

    fun provideSetupHomeComponent(setupHomeModule: SetupHomeModule):SetupHomeComponent

    fun provideSetupWifiComponent(setupWifiModule: SetupWifiModule):SetupWifiComponent

    fun provideEntryComponent(entryModule: EntryModule):EntryComponent

    fun provideDashboardComponent(dashboardModule: DashboardModule):DashboardComponent

    /**
     * Dashboard has two children, each built from its own module, so the screen and its fragment
     * get separate graphs.
     */
    fun provideDashboardFragmentComponent(dashboardFragmentModule: DashboardFragmentModule):DashboardFragmentComponent

    fun provideEnergyComponent(energyModule: EnergyModule):EnergyComponent

    fun provideAutomationComponent(automationModule: AutomationModule):AutomationComponent

    fun provideOperationComponent(operationModule: OperationModule):OperationComponent

    fun provideSettingsMainComponent(settingsMainModule: SettingsMainModule):SettingsMainComponent

    fun provideDevicesComponent(devicesModule: DevicesModule):DevicesComponent

    fun provideUpdatesComponent(updatesModule: UpdatesModule):UpdatesComponent
}
