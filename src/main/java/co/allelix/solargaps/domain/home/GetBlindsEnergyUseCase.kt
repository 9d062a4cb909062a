/*
 * Unlike the other use cases, this one streams many EnergyModel values as an Observable, taken
 * straight from WebSocketManager.subscribeToMessages; there are no inputs to set before use.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.data.repository.WebSocketManager
import co.allelix.solargaps.domain.base.UseCaseObservable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Observable

class GetBlindsEnergyUseCase (subscribeOn: SubscribeOn, observeOn: ObserveOn, val webSocketManager: WebSocketManager) :
    UseCaseObservable<EnergyModel>(subscribeOn, observeOn) {

    override fun getUseCaseObservable(): Observable<EnergyModel> = webSocketManager.subscribeToMessages()

}
