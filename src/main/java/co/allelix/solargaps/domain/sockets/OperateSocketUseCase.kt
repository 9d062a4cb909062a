/*
 * Sends one roll and tilt command through LocalSocketsManager. setUseCase stores the two values,
 * and getUseCaseCompletable forwards them to sendCommand.
 */
package co.allelix.solargaps.domain.sockets

import co.allelix.solargaps.data.repository.LocalSocketsManager
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class OperateSocketUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val socketsManager: LocalSocketsManager
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * Either value may stay null, and it is passed to sendCommand unchanged, with no !! check.
     */
    private var  roll: Int? = null
    private var  tilt: Int? = null

    override fun getUseCaseCompletable(): Completable {
        // Tilt is passed first and roll second, the reverse of the argument order of setUseCase.
        return socketsManager.sendCommand(tilt, roll)
    }

    fun setUseCase(roll: Int?, tilt: Int?) {
        this.roll = roll
        this.tilt = tilt
    }
}
