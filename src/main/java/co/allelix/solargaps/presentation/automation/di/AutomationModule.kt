/*
 * Tells Dagger how to build the automation presenter and the three use cases it needs, each marked
 * @PerActivity so one component instance holds a single copy of each. All three use cases take the
 * same SubscribeOn, ObserveOn and HomeRepository, which this module does not provide and must come
 * from an enclosing component. Dagger feeds the use cases built here into
 * provideAutomationPresenter, so the presenter receives those scoped instances.
 */
package co.allelix.solargaps.presentation.automation.di

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.EnableSceneUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.presentation.automation.AutomationPresenter
import co.allelix.solargaps.presentation.automation.AutomationPresenterImpl
import co.allelix.solargaps.presentation.di.PerActivity

import dagger.Module
import dagger.Provides

@Module
class AutomationModule {

    @PerActivity
    @Provides
    fun provideAutomationPresenter(
            requestDashboardUseCase: RequestDashboardUseCase,
            updateScenesUseCase: GetDashboardUseCase,
            enableSceneUseCase: EnableSceneUseCase
    ): AutomationPresenter<AutomationPresenter.AutomationView> {
        // Arguments go in positionally: request-dashboard, then the GetDashboardUseCase received
        // as updateScenesUseCase, then enable-scene.
        return AutomationPresenterImpl(requestDashboardUseCase, updateScenesUseCase, enableSceneUseCase)
    }

    /**
     * Dagger binds by return type, not method name, so this supplies RequestDashboardUseCase.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardUserUseCase(
            subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository):
            RequestDashboardUseCase {
        return RequestDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * This binding is what arrives as updateScenesUseCase in the presenter provider.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardFromDbUseCase(
            subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository):
            GetDashboardUseCase {

        return GetDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    @PerActivity
    @Provides
    fun provideEnableSceneUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository):
            EnableSceneUseCase {
        return EnableSceneUseCase(subscribeOn, observeOn, homeRepository)
    }
}
