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

    private var ip: MutableList<String>? = null
    private var serials: MutableList<String>? = null

    /**
     * Throws NullPointerException unless setUseCase ran first. startSockets takes serials before
     * IPs. Both lists are kept as the caller's own objects, not copies.
     */
    override fun getUseCaseCompletable(): Completable {
        return socketsManager.startSockets(serials!!, ip!!)
    }

    fun setUseCase(serials: MutableList<String>, ip: MutableList<String>) {
        this.ip = ip
        this.serials = serials
    }
}
