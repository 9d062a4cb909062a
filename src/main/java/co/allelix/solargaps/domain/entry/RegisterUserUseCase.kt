/*
 * Registers a user from credentials: setUseCase stores a RegisterCredentialsParam and
 * getUseCaseSingle hands it to AuthRepository.register. Unlike the login and social-login use
 * cases, the result is a User rather than a Login.
 */
package co.allelix.solargaps.domain.entry

import co.allelix.solargaps.data.entity.rest.User
import co.allelix.solargaps.data.entity.rest_post.RegisterCredentialsParam
import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class RegisterUserUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val authRepository: AuthRepository) : UseCaseSingle<User>(subscribeOn, observeOn) {
    var registerCredentialsParam: RegisterCredentialsParam? = null

    fun setUseCase(registerCredentialsParam: RegisterCredentialsParam) {
        this.registerCredentialsParam = registerCredentialsParam
    }

    /**
     * Throws at the !! while registerCredentialsParam is still null, that is, until setUseCase has
     * run.
     */
    override fun getUseCaseSingle(): Single<User> = authRepository.register(registerCredentialsParam!!)
}
