/*
 * Posts an email token through AuthRepository. setUseCase stores the token, and
 * getUseCaseCompletable sends whatever token is stored at the moment it is called.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class PostEmailTokenUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val authRepository: AuthRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    /**
     * A later setUseCase call replaces the token for any Completable built after it.
     */
    private var token: String = ""

    override fun getUseCaseCompletable(): Completable {
        return authRepository.postEmailToken(token)
    }

    fun setUseCase(token: String) {
        this.token = token
    }
}
