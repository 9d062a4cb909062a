/*
 * Declares the account operations as RxJava types. Sign-up and login calls emit the resulting User
 * or Login once, while password, email and profile changes only signal completion or error.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.data.entity.rest.FacebookParam
import co.allelix.solargaps.data.entity.rest.GoogleParam
import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.entity.rest.User
import co.allelix.solargaps.data.entity.rest_post.LoginCredentialsParam
import co.allelix.solargaps.data.entity.rest_post.RegisterCredentialsParam

import io.reactivex.Completable
import io.reactivex.Single

interface AuthRepository {

    fun register(registerCredentialsParam: RegisterCredentialsParam): Single<User>

    fun registerByGoogle(googleParam: GoogleParam): Single<Login>

    fun registerByFB(facebookParam: FacebookParam): Single<Login>

    fun login(loginCredentialsParam: LoginCredentialsParam): Single<Login>

    fun resetPass(email: String): Completable

    fun setPassword(value: String, token: String): Completable

    fun setEmail(value: String): Completable

    /**
     * Every argument is nullable; in AuthRepositoryImpl a null argument sends no request for that
     * field.
     */
    fun updateUserProfile(name: String?, email: String?, imagePath: String?): Completable

    fun updateUser(name: String): Completable

    fun postPasswordToken(passwordToken: String, password: String): Completable

    fun postEmailToken(emailToken: String): Completable
}
