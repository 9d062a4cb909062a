/*
 * Base for use cases: holds the two scheduler providers that subclasses apply, plus one current
 * subscription that dispose() cancels.
 */
package co.allelix.solargaps.domain.base

import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

open class UseCase(
        protected var subscribeOn: SubscribeOn,
        protected var observeOn: ObserveOn
) {

    /**
     * Starts empty, so calling dispose() before any execution does nothing.
     */
    protected var subscription: Disposable = Disposables.empty()

    fun dispose() {
        if (!subscription.isDisposed) {
            subscription.dispose()
        }
    }
}
