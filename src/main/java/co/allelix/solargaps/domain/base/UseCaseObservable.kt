/*
 * Follows the same path for streams: the subclass's Observable subscribes on subscribeOn and emits
 * on observeOn. The DefaultSubscriber passed in becomes the stored subscription.
 */
package co.allelix.solargaps.domain.base

import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Observable

abstract class UseCaseObservable<T : Any>(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn
) : UseCase(subscribeOn, observeOn) {

    /**
     * T : Any keeps items non-null, as RxJava 2 rejects null emissions.
     */
    protected abstract fun getUseCaseObservable(): Observable<T>

    fun executeObservable(subscriber: DefaultSubscriber<T>) {
        // Replaces the previous subscription, so dispose() cancels only the most recent stream.
        this.subscription = getUseCaseObservable()
                .subscribeOn(subscribeOn.getScheduler())
                .observeOn(observeOn.getScheduler())
                .subscribeWith(subscriber)
    }
}
