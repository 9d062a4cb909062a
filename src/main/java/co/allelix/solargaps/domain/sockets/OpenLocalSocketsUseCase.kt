/*
 * Opens local sockets through LocalSocketsManager from two lists, device serials and ip addresses.
 * setUseCase stores both lists, and getUseCaseCompletable passes them to startSockets.
 */
package co.allelix.solargaps.domain.sockets

import co.allelix.solargaps.data.repository.LocalSocketsManager
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class OpenLocalSocketsUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val socketsManager: LocalSocketsManager
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var ip: List<String>? = null
    private var serials: List<String>? = null

    override fun getUseCaseCompletable(): Completable {
        // Serials go first and ips second. Both lists must be set beforehand, or !! throws a
        // NullPointerException.
        return socketsManager.startSockets(serials!!, ip!!)
    }

    fun setUseCase(serials: List<String>, ip: List<String>) {
        this.ip = ip
        this.serials = serials
    }
}
