/*
 * Sets a password through AuthRepository.setPassword from the password and token stored by
 * setUseCase. Both are read when getUseCaseCompletable builds the Completable.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class PutPasswordUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val authRepository: AuthRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var pass: String = ""
    private var token: String = ""

    override fun getUseCaseCompletable(): Completable {
        // Unlike PostPasswordTokenUseCase, this repository call takes the password first and the
        // token second, matching the argument order of setUseCase.
        return authRepository.setPassword(pass, token)
    }

    fun setUseCase(pass: String, token: String) {
        this.pass = pass
        this.token = token
    }
}
