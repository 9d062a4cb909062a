/*
 * Registers through Google: setUseCase keeps a GoogleParam and getUseCaseSingle passes it to
 * AuthRepository.registerByGoogle, producing a Login like the login and Facebook use cases.
 */
package co.allelix.solargaps.domain.entry

import co.allelix.solargaps.data.entity.rest.GoogleParam
import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.domain.base.UseCaseSingle
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import io.reactivex.Single

class RegisterUserByGoogleUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, val authRepository: AuthRepository) :
    UseCaseSingle<Login>(subscribeOn, observeOn) {
    var googleParam: GoogleParam? = null

    fun setUseCase(googleParam: GoogleParam) {
        this.googleParam = googleParam
    }

    /**
     * The last value set is reused on every later call; without a prior setUseCase the !! throws.
     */
    override fun getUseCaseSingle(): Single<Login> = authRepository.registerByGoogle(googleParam!!)
}
