/*
 * Deletes homes by id as a task that only completes: setUseCase stores the id list and
 * getUseCaseCompletable hands the whole list to HomeRepository.deleteHome in one call.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Completable

class DeleteHomeUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val homeRepository: HomeRepository) :
    UseCaseCompletable(subscribeOn, observeOn) {

    private var homesIdList: List<String>? = null

    fun setUseCase(homesIdList: List<String>) {
        this.homesIdList = homesIdList
    }

    /**
     * Throws at the !! if no list was set.
     */
    override fun getUseCaseCompletable(): Completable = homeRepository.deleteHome(homesIdList!!)
}
