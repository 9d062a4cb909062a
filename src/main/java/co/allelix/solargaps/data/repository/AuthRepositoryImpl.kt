/*
 * Implements AuthRepository by forwarding each call to AuthApi and wrapping plain strings into
 * request param objects. Most authenticated calls take their header from context.getTokenHeader().
 * setPassword instead builds a Bearer header from the token it is given, and the two token-posting
 * methods pass their token as a plain argument. updateUserProfile is the only method that combines
 * several requests.
 */
package co.allelix.solargaps.data.repository

import android.content.Context

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.rest.FacebookParam
import co.allelix.solargaps.data.entity.rest.GoogleParam
import co.allelix.solargaps.data.entity.rest.Login
import co.allelix.solargaps.data.entity.rest.User
import co.allelix.solargaps.data.entity.rest_post.EmailParam
import co.allelix.solargaps.data.entity.rest_post.LoginCredentialsParam
import co.allelix.solargaps.data.entity.rest_post.PasswordParam
import co.allelix.solargaps.data.entity.rest_post.PasswordResetParam
import co.allelix.solargaps.data.entity.rest_post.RegisterCredentialsParam
import co.allelix.solargaps.data.entity.rest_post.UserUpdateParam
import co.allelix.solargaps.data.rest.AuthApi
import co.allelix.solargaps.extensions.FileUtils
import co.allelix.solargaps.extensions.getTokenHeader
import co.allelix.solargaps.extensions.validateEmail

import io.reactivex.Completable
import io.reactivex.Single

class AuthRepositoryImpl(val authApi: AuthApi, val context: Context) :
    AuthRepository {

    override fun register(registerCredentialsParam: RegisterCredentialsParam): Single<User> =
        authApi.register(registerCredentialsParam)

    /**
     * The platform identifier is read from string resources and sent alongside the Google
     * credentials.
     */
    override fun registerByGoogle(googleParam: GoogleParam): Single<Login> =
        authApi.registerByGoogle(context.resources.getString(R.string.platform), googleParam)

    override fun registerByFB(facebookParam: FacebookParam): Single<Login> =
        authApi.registerByFB(facebookParam)

    override fun login(loginCredentialsParam: LoginCredentialsParam): Single<Login> =
        authApi.login(loginCredentialsParam)

    override fun resetPass(email: String): Completable = authApi.resetPassword(PasswordResetParam(email))

    /**
     * The header comes from the given token rather than getTokenHeader, so token "abc" becomes
     * "Bearer abc".
     */
    override fun setPassword(value: String, token: String): Completable =
        authApi.putPassword("Bearer $token", PasswordParam(value))

    override fun setEmail(value: String): Completable =
        authApi.putEmail(context.getTokenHeader(), EmailParam(value))

    override fun updateUserProfile(
        name: String?,
        email: String?,
        imagePath: String?
    ): Completable {
        // Only non-null arguments add a request. If all three are null, the list stays empty and
        // the result completes at once.
        val requests = mutableListOf<Completable>()
        // An email that fails validateEmail is skipped without reporting any error.
        if (email != null && validateEmail(email)) {
            requests.add(authApi.putEmail(context.getTokenHeader(), EmailParam(email)))
        }
        if (name != null) {
            requests.add(authApi.updateUser(context.getTokenHeader(), UserUpdateParam(name)))
        }
        // FileUtils prepares the image while the list is being built, before anything subscribes.
        if (imagePath != null) {
            requests.add(
                authApi.uploadUserAvatar(
                    context.getTokenHeader(),
                    FileUtils.getImageForUpload(context, imagePath, "avatar")
                )
            )
        }
        // merge runs all requests together. It completes after the last one finishes and fails on
        // the first error, and requests that already succeeded are not undone.
        return Completable.merge(requests)
    }

    override fun updateUser(name: String): Completable =
        authApi.updateUser(context.getTokenHeader(), UserUpdateParam(name))

    override fun postPasswordToken(passwordToken: String, password: String): Completable =
        authApi.postPasswordToken(passwordToken, PasswordParam(password))

    override fun postEmailToken(emailToken: String): Completable =
        authApi.postEmailToken(emailToken)
}
