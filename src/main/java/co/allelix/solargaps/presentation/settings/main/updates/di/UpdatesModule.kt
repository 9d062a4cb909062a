/*
 * Supplies the Dagger bindings for the updates screen: one presenter and the three blind use cases
 * it takes. Each use case is built from the shared SubscribeOn and ObserveOn scheduler pair plus a
 * repository. Dagger resolves the presenter's parameters through the use case providers below
 * before building it. Every binding carries @PerActivity, so one UpdatesComponent creates each
 * object once and reuses it.
 */
package co.allelix.solargaps.presentation.settings.main.updates.di

import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.blinds.GetAllBlindsUseCase
import co.allelix.solargaps.domain.blinds.GetAllBlindsWithRoomNameUseCase
import co.allelix.solargaps.domain.blinds.UpdateBlindsUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesPresenter
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesPresenterImpl

import dagger.Module
import dagger.Provides

@Module
class UpdatesModule {

    @PerActivity
    @Provides
    fun provideUpdatePresenter(
        updateBlindsUseCase: UpdateBlindsUseCase,
        getAllBlindsUseCase: GetAllBlindsUseCase,
        getAllBlindsWithRoomNameUseCase: GetAllBlindsWithRoomNameUseCase
    ): UpdatesPresenter<UpdatesPresenter.UpdatesView> {
        // The implementation is returned as the UpdatesPresenter interface, so injection sites
        // depend only on that interface.
        return UpdatesPresenterImpl(
            updateBlindsUseCase,
            getAllBlindsUseCase,
            getAllBlindsWithRoomNameUseCase
        )
    }

    @PerActivity
    @Provides
    fun provideUpdateBlindsUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        blindsRepository: BlindsRepository
    ): UpdateBlindsUseCase {
        // Unlike the two providers below, this one is given BlindsRepository instead of
        // HomeRepository.
        return UpdateBlindsUseCase(subscribeOn, observeOn, blindsRepository)
    }

    @PerActivity
    @Provides
    fun provideGetAllBlindsUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        homeRepository: HomeRepository
    ): GetAllBlindsUseCase {
        // This provider and the next take the same inputs and differ only in the use case class
        // they build.
        return GetAllBlindsUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideGetAllBlindsWithRoomNameUseCase(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn,
        homeRepository: HomeRepository
    ): GetAllBlindsWithRoomNameUseCase {
        return GetAllBlindsWithRoomNameUseCase(subscribeOn, observeOn, homeRepository)
    }
}
