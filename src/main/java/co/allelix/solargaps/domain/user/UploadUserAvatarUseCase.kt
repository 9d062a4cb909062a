/*
 * Uploads a profile image from a file path through ImagesRepository. setUseCase stores the path,
 * and getUseCaseCompletable passes it to uploadProfileImage.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.ImagesRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class UploadUserAvatarUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val imagesRepository: ImagesRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var path: String? = null


    override fun getUseCaseCompletable(): Completable {
        // The path starts null, so this throws a NullPointerException through !! unless setUseCase
        // ran first.
        return imagesRepository.uploadProfileImage(path!!)
    }

    fun setUseCase(path: String) {
        this.path = path
    }
}
