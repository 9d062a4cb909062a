package co.allelix.solargaps.domain.base

import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Single

abstract class UseCaseSingle<T : Any>(
        subscribeOn: SubscribeOn,
        observeOn: ObserveOn
) : UseCase(subscribeOn, observeOn) {

    protected abstract fun getUseCaseSingle(): Single<T>

    fun executeSingle(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {

        // The scheduled single is cached until it succeeds or fails
        if (singleInternal == null) {
            // Reset on success or error, so the next call builds a fresh chain from
            // getUseCaseSingle().
            singleInternal = getUseCaseSingle()
                    .subscribeOn(subscribeOn.getScheduler())
                    .observeOn(observeOn.getScheduler())
                    .doOnSuccess { singleInternal = null }
                    .doOnError { singleInternal = null }
        }

        // Cancels and replaces the previous subscription, so dispose() cancels the current call.
        subscription.dispose()
        val disposable = singleInternal!!.subscribe({ onSuccess(it) }, { onError(it) })
        this.subscription = disposable
    }

    private var singleInternal: Single<T>? = null

}
