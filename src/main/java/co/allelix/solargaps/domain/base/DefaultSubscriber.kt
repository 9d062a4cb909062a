/*
 * Base observer that ignores every event, so subclasses override only the callbacks they need.
 */
package co.allelix.solargaps.domain.base

import io.reactivex.observers.DisposableObserver

open class DefaultSubscriber<T> : DisposableObserver<T>() {
    override fun onNext(t: T) = Unit

    override fun onComplete() = Unit

    override fun onError(e: Throwable) = Unit
}
