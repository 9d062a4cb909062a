/*
 * Builds the energy screen's presenter and the five use cases it depends on as Dagger bindings
 * scoped per activity. Each use-case provider pairs the shared subscribe and observe schedulers
 * with one data source. The presenter provider then receives those use cases as parameters, so
 * within one component instance the presenter and each use case are created once and reused.
 */
package co.allelix.solargaps.presentation.energy.di

import android.content.Context
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.data.repository.WebSocketManager
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.home.GetEnergyStatisticUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.energy.EnergyFragmentPresenter
import co.allelix.solargaps.presentation.energy.EnergyFragmentPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class EnergyModule{

    /**
     * Dagger binds this by its return type, so any request for
     * EnergyFragmentPresenter<EnergyFragmentView> gets the Impl; Context comes from the parent
     * graph because this module does not provide it.
     */
    @PerActivity
    @Provides
    fun provideEnergyFragmentPresenter(context: Context,
                                          requestDashboardUseCase: RequestDashboardUseCase,
                                          getDashboardFromDBUseCase: GetDashboardUseCase,
                                          getBlindsEnergyUseCase: GetBlindsEnergyUseCase,
                                          getEnergyStatisticUseCase: GetEnergyStatisticUseCase,
                                          getBackgroundImageUseCase: GetBackgroundImageUseCase): EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView> {
        // Arguments are positional in the order the Impl constructor declares: context, then the
        // request, stored-dashboard, blinds-energy, statistics and background use cases.
        return EnergyFragmentPresenterImpl(context, requestDashboardUseCase, getDashboardFromDBUseCase, getBlindsEnergyUseCase, getEnergyStatisticUseCase, getBackgroundImageUseCase)
    }

    /**
     * Dagger matches providers by return type, so this method supplies GetBlindsEnergyUseCase
     * whatever the method is called.
     */
    @PerActivity
    @Provides
    fun provideGetEnergyUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn,
                                webSocketManager: WebSocketManager): GetBlindsEnergyUseCase {
        // The only use case here built on WebSocketManager; the other four read through
        // HomeRepository.
        return GetBlindsEnergyUseCase(subscribeOn, observeOn, webSocketManager)
    }

    /**
     * Supplies RequestDashboardUseCase, which the presenter takes as its first use-case argument.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardUserUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn,
                                       homeRepository: HomeRepository): RequestDashboardUseCase {
        return RequestDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Supplies the GetDashboardUseCase that reaches the presenter as getDashboardFromDBUseCase.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardFromDbUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn,
                                        homeRepository: HomeRepository): GetDashboardUseCase {
        return GetDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideGetEnergyStatisticUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn,
                                         homeRepository: HomeRepository): GetEnergyStatisticUseCase {
        return GetEnergyStatisticUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideGetBackgroundUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn,
                                         homeRepository: HomeRepository): GetBackgroundImageUseCase {
        return GetBackgroundImageUseCase(subscribeOn, observeOn, homeRepository)
    }
}
