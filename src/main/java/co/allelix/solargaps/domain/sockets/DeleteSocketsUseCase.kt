/*
 * Wraps LocalSocketsManager.destroy as a Completable use case that takes no parameters, so it can
 * be built without any setUseCase step.
 */
package co.allelix.solargaps.domain.sockets

import co.allelix.solargaps.data.repository.LocalSocketsManager
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class DeleteSocketsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val socketsManager: LocalSocketsManager
) : UseCaseCompletable(subscribeOn, observeOn) {

    override fun getUseCaseCompletable(): Completable {
        return socketsManager.destroy()
    }
}
