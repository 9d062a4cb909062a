/*
 * Posts a password token together with a new password through AuthRepository, using the two
 * strings stored by setUseCase.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class PostPasswordTokenUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val authRepository: AuthRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var pass: String = ""
    private var token: String = ""

    override fun getUseCaseCompletable(): Completable {
        // postPasswordToken takes the token first and the password second, the reverse of
        // setUseCase(pass, token).
        return authRepository.postPasswordToken(token, pass)
    }

    fun setUseCase(pass: String, token: String) {
        this.pass = pass
        this.token = token
    }
}
