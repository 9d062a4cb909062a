/*
 * Reads a DashboardDb through HomeRepository.getDashboard with no parameters.
 * RequestDashboardUseCase calls requestDashboard instead and yields a Dashboard, so the two differ
 * in result type.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class GetDashboardUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseSingle<DashboardDb>(subscribeOn, observeOn) {
    override fun getUseCaseSingle(): Single<DashboardDb>  = homeRepository.getDashboard()
}
