/*
 * Wraps AuthRepository.login as a single-result use case: setUseCase stores the credentials, then
 * getUseCaseSingle passes them to the repository, while both schedulers go straight to
 * UseCaseSingle.
 */
package co.allelix.solargaps.domain.entry

import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.entity.rest_post.LoginCredentialsParam
import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class LoginUserUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val authRepository: AuthRepository) :  UseCaseSingle<Login>(subscribeOn, observeOn) {
    var loginCredentialsParam: LoginCredentialsParam? = null

    fun setUseCase(loginCredentialsParam: LoginCredentialsParam) {
        this.loginCredentialsParam = loginCredentialsParam
    }

    /**
     * setUseCase must run first; a null loginCredentialsParam makes the !! throw instead of
     * producing a Single.
     */
    override fun getUseCaseSingle(): Single<Login> =  authRepository.login(loginCredentialsParam!!)
}
