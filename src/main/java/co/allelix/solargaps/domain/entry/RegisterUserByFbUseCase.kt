/*
 * Handles Facebook sign-up the same way as credential login: setUseCase stores a FacebookParam,
 * and getUseCaseSingle forwards it to AuthRepository.registerByFB, yielding a Login.
 */
package co.allelix.solargaps.domain.entry

import co.allelix.solargaps.data.entity.rest.FacebookParam
import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class RegisterUserByFbUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val authRepository: AuthRepository) : UseCaseSingle<Login>(subscribeOn, observeOn) {
    var facebookParam: FacebookParam? = null

    fun setUseCase(facebookParam: FacebookParam) {
        this.facebookParam = facebookParam
    }

    /**
     * The !! throws if setUseCase was not called, so callers must set the parameter before
     * building the Single.
     */
    override fun getUseCaseSingle(): Single<Login> = authRepository.registerByFB(facebookParam!!)
}
