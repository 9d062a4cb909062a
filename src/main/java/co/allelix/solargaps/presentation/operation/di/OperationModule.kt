/*
 * Tells Dagger how to build the operation screen's presenter and the three socket use cases it
 * depends on, each scoped per activity. Dagger fills the presenter's parameters from the other
 * provider methods here. Those methods in turn take the SubscribeOn and ObserveOn schedulers and
 * the LocalSocketsManager, which are bound outside this module. Within one subcomponent there is
 * one presenter and one instance of each use case.
 */
package co.allelix.solargaps.presentation.operation.di

import co.allelix.solargaps.data.repository.LocalSocketsManager
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.sockets.DeleteSocketsUseCase
import co.allelix.solargaps.domain.sockets.OpenLocalSocketsUseCase
import co.allelix.solargaps.domain.sockets.OperateSocketUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.operation.OperationPresenter
import co.allelix.solargaps.presentation.operation.OperationPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class OperationModule {

    @PerActivity
    @Provides
    fun provideOperationPresenter(openLocalSocketsUseCase: OpenLocalSocketsUseCase,
                                  closeSocketsUseCase: DeleteSocketsUseCase,
                                  operateSocketUseCase: OperateSocketUseCase):
            OperationPresenter<OperationPresenter.OperationView> {
        // The arguments are positional, so their order must match OperationPresenterImpl's
        // constructor. The DeleteSocketsUseCase arrives here under the name closeSocketsUseCase.
        return OperationPresenterImpl(openLocalSocketsUseCase, closeSocketsUseCase, operateSocketUseCase)
    }

    @PerActivity
    @Provides
    fun provideOpenSocketsUseCase(subscribeOn: SubscribeOn,
                                  observeOn: ObserveOn,
                                  socketsManager: LocalSocketsManager): OpenLocalSocketsUseCase =
            OpenLocalSocketsUseCase(subscribeOn, observeOn, socketsManager)

    @PerActivity
    @Provides
    fun provideDeleteSocketsUseCase(subscribeOn: SubscribeOn,
                                    observeOn: ObserveOn,
                                    socketsManager: LocalSocketsManager): DeleteSocketsUseCase =
            DeleteSocketsUseCase(subscribeOn, observeOn, socketsManager)

    /**
     * Dagger matches providers by return type, not by method name, so this method supplies
     * OperateSocketUseCase wherever it is requested.
     */
    @PerActivity
    @Provides
    fun provideControlSocketsUseCase(subscribeOn: SubscribeOn,
                                     observeOn: ObserveOn,
                                     socketsManager: LocalSocketsManager): OperateSocketUseCase =
            OperateSocketUseCase(subscribeOn, observeOn, socketsManager)
}
