/*
 * Asks AuthRepository to reset the password for the email stored by setUseCase.
 * getUseCaseCompletable reads the email at the moment it builds the Completable, so setUseCase
 * must come first.
 */
package co.allelix.solargaps.domain.user

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseCompletable
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import io.reactivex.Completable

class ResetPasswordUseCase(
    subscribeOn: SubscribeOn,
    observeOn: ObserveOn,
    val authRepository: AuthRepository
) : UseCaseCompletable(subscribeOn, observeOn) {

    private var email: String = ""

    override fun getUseCaseCompletable(): Completable {
        return authRepository.resetPass(email)
    }

    fun setUseCase(email: String) {
        this.email = email
    }
}
