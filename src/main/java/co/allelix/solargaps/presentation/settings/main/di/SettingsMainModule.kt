/*
 * Supplies the settings screen's presenter together with the avatar use case it depends on. Dagger
 * builds the use case from the scheduler pair and ImagesRepository, then passes it into the
 * presenter.
 */
package co.allelix.solargaps.presentation.settings.main.di

import co.allelix.solargaps.data.repository.ImagesRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.user.GetUserAvatarUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.settings.main.SettingsMainPresenter
import co.allelix.solargaps.presentation.settings.main.SettingsMainPresenterImpl

import dagger.Module
import dagger.Provides

@Module
class SettingsMainModule {

    /**
     * Under the PerActivity scope, one component instance hands back the same presenter each time
     * it is asked.
     */
    @PerActivity
    @Provides
    fun provideSettingsMainPresenter(getUserAvatarUseCase: GetUserAvatarUseCase): SettingsMainPresenter<SettingsMainPresenter.SettingsMainView> {
        return SettingsMainPresenterImpl(getUserAvatarUseCase)
    }

    @PerActivity
    @Provides
    fun provideGetUserAvatarUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, imagesRepository: ImagesRepository): GetUserAvatarUseCase {
        return GetUserAvatarUseCase(subscribeOn, observeOn, imagesRepository)
    }

}
