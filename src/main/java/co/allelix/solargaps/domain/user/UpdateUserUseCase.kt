/*
 * Updates the user profile through AuthRepository with a name, an email and an image path, any of
 * which may be null. setUseCase stores all three, and getUseCaseCompletable forwards them as they
 * are.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class UpdateUserUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val authRepository: AuthRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var name: String? = null
    private var email: String? = null
    private var imagePath: String? = null


    override fun getUseCaseCompletable(): Completable {
        // There is no !! here, so calling this before setUseCase passes three nulls to
        // updateUserProfile instead of throwing.
        return authRepository.updateUserProfile(name, email, imagePath)
    }

    fun setUseCase(name: String?, email: String?, imagePath: String?) {
        this.name = name
        this.email = email
        this.imagePath = imagePath
    }
}
