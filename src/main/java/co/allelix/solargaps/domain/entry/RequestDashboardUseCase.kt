/*
 * Fetches a Dashboard through HomeRepository.requestDashboard with no inputs, so there is no
 * setUseCase step; construction needs only the two schedulers and the repository.
 */
package co.allelix.solargaps.domain.entry

import co.allelix.solargaps.data.entity.rest.Dashboard
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class RequestDashboardUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseSingle<Dashboard>(subscribeOn, observeOn) {
    override fun getUseCaseSingle(): Single<Dashboard> {
       return homeRepository.requestDashboard()
    }
}
