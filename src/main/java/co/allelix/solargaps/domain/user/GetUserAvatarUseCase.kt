/*
 * Fetches the profile image as raw bytes from ImagesRepository. It is exposed as a
 * Single<ByteArray> use case that has no parameters and keeps no state between calls.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.ImagesRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Single

class GetUserAvatarUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val imagesRepository: ImagesRepository
) : UseCaseSingle<ByteArray>(subscribeOn, observeOn) {


    override fun getUseCaseSingle(): Single<ByteArray> {
        return imagesRepository.getProfileImage()
    }
}
