/*
 * Runs a subclass's Completable with work on the subscribeOn scheduler and callbacks on the
 * observeOn scheduler, and stores the Disposable in the shared subscription field.
 */
package co.allelix.solargaps.domain.base

import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

abstract class UseCaseCompletable(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn
) : UseCase(subscribeOn, observeOn) {

    /**
     * It is called again on every execute, so each call gets a fresh Completable.
     */
    protected abstract fun getUseCaseCompletable(): Completable

    fun executeCompletable(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // Replaces the previous subscription, so dispose() cancels only the most recent call.
        this.subscription = getUseCaseCompletable()
                .subscribeOn(subscribeOn.getScheduler())
                .observeOn(observeOn.getScheduler())
                .subscribe({ onSuccess() }, { onError(it) })
    }
}
