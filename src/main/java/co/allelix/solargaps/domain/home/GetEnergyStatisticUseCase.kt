/*
 * Requests energy statistics grouped by time: setUseCase stores four string filters, and
 * getUseCaseSingle passes them in the same order to HomeRepository.getEnergyStatistics, which
 * yields a list of EnergyGroupedByTime.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class GetEnergyStatisticUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseSingle<List<EnergyGroupedByTime>>(subscribeOn, observeOn) {

    /**
     * All four fields start non-null and are forwarded untouched; nothing here parses or checks
     * them, even when setUseCase was skipped.
     */
    private var timeFrom: String = ""
    private var timeTo: String = ""
    private var groupBy: String = ""
    private var blinds: String = ""

    fun setUseCase(timeFrom: String, timeTo: String, groupBy: String, blinds: String) {
        this.timeFrom = timeFrom
        this.timeTo = timeTo
        this.groupBy = groupBy
        this.blinds = blinds
    }

    override fun getUseCaseSingle(): Single<List<EnergyGroupedByTime>> = homeRepository.getEnergyStatistics(timeFrom, timeTo, groupBy, blinds)

}
