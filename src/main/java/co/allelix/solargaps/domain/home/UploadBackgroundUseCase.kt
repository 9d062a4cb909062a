/*
 * Uploads a background for a home as an RxJava Completable, passing the home id and uri that
 * setUseCase saved to HomeRepository.uploadBackground.
 */
package co.allelix.solargaps.domain.home

import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class UploadBackgroundUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val homeRepository: HomeRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var homeId = ""
    /**
     * Both fields default to empty strings, so if setUseCase is skipped the repository receives
     * those defaults instead of the call failing.
     */
    private var uri: String? = ""

    override fun getUseCaseCompletable(): Completable {
        return homeRepository.uploadBackground(homeId, uri!!)
    }

    fun setUseCase(homeId: String, uri: String) {
        this.homeId = homeId
        this.uri = uri
    }

}
