/*
 * Builds the devices screen's presenter and the blind-reset and room-listing use cases it draws
 * on. Every binding is PerActivity-scoped, so one component instance hands out a single shared
 * instance of each. Schedulers and repositories are not provided here and must come from the
 * parent graph.
 */
package co.allelix.solargaps.presentation.settings.main.devices.di

import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.blinds.ResetBlindUseCase
import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase
import co.allelix.solargaps.domain.home.GetAllRoomsUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.settings.main.devices.DevicesPresenter
import co.allelix.solargaps.presentation.settings.main.devices.DevicesPresenterImpl
import dagger.Module
import dagger.Provides

@Module class DevicesModule {


    /**
     * The presenter is returned as its generic interface, so injection sites must request
     * DevicesPresenter<DevicesPresenter.DevicesView>.
     */
    @PerActivity @Provides fun provideDevicePresenter(resetBlindUseCase: ResetBlindUseCase,
                                                      getAllRoomsUseCase: GetAllRoomsUseCase): DevicesPresenter<DevicesPresenter.DevicesView> {
        return DevicesPresenterImpl(resetBlindUseCase, getAllRoomsUseCase);
    }

    /**
     * Each use case takes the subscribe and observe schedulers first, then the repository it works
     * on.
     */
    @PerActivity @Provides fun provideResetBlindsUseCase(subscribeOn: SubscribeOn,
                                                         observeOn: ObserveOn,
                                                         blindsRepository: BlindsRepository): ResetBlindsUseCase {
        return ResetBlindsUseCase(subscribeOn, observeOn, blindsRepository);
    }

    /**
     * Single-blind reset, the variant the presenter above receives.
     */
    @PerActivity @Provides fun provideResetBlindUseCase(subscribeOn: SubscribeOn,
                                                        observeOn: ObserveOn,
                                                        blindsRepository: BlindsRepository): ResetBlindUseCase {
        return ResetBlindUseCase(subscribeOn, observeOn, blindsRepository);
    }

    /**
     * Room listing reads from HomeRepository, unlike the reset use cases, which use
     * BlindsRepository.
     */
    @PerActivity @Provides fun provideGetAllRoomsUseCase(subscribeOn: SubscribeOn,
                                                         observeOn: ObserveOn,
                                                         homeRepository: HomeRepository): GetAllRoomsUseCase {
        return GetAllRoomsUseCase(subscribeOn, observeOn, homeRepository);
    }
}
