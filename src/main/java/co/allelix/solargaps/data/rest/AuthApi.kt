/*
 * Declares the Retrofit endpoints for signing in, registering, confirming emailed tokens and
 * managing the signed-in user's profile, avatar, email and password. Login and social sign-in
 * return a Login, registration returns a User, and the rest yield either nothing (Completable) or
 * raw bytes. Only the /user endpoints take an Authorization header; sign-in, registration, reset
 * and token calls are sent without one. With RxJava's call adapter each call is cold, and a
 * non-2xx response surfaces as an error.
 */
package co.allelix.solargaps.data.rest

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

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {

    @POST("/auth/login")
    fun login(@Body loginCredentialsParam: LoginCredentialsParam): Single<Login>

    @POST("/auth/login/facebook")
    fun registerByFB(@Body facebookParam: FacebookParam): Single<Login>

    /**
     * The platform string is sent as a query parameter alongside the JSON body.
     */
    @POST("/auth/login/google")
    fun registerByGoogle(@Query("platform") platform: String, @Body googleParam: GoogleParam): Single<Login>

    @POST("/auth/register")
    fun register(@Body registerCredentialsParam: RegisterCredentialsParam): Single<User>

    @POST("/auth/reset-password")
    fun resetPassword(@Body passwordResetParam: PasswordResetParam): Completable

    /**
     * Both token endpoints put the emailed token in the path, where Retrofit URL-encodes it.
     */
    @POST("/tokens/email/{emailToken}")
    fun postEmailToken(@Path("emailToken") emailToken: String): Completable

    @POST("/tokens/password/{passwordToken}")
    fun postPasswordToken(@Path("passwordToken") passwordToken: String,
                          @Body passwordParam: PasswordParam): Completable

    @PATCH("/user")
    fun updateUser(@Header("Authorization") authToken: String, @Body userUpdateParam: UserUpdateParam): Completable

    /**
     * Returns the avatar bytes unparsed; the caller must read and close the ResponseBody.
     */
    @GET("/user/avatar")
    fun getUserAvatar(@Header("Authorization") authToken: String): Single<ResponseBody>

    @Multipart
    @POST("/user/avatar")
    fun uploadUserAvatar(@Header("Authorization") authToken: String,
                         @Part avatar: MultipartBody.Part): Completable

    @PUT("/user/email")
    fun putEmail(@Header("Authorization") authToken: String,
                 @Body emailParam: EmailParam): Completable

    @PUT("/user/password")
    fun putPassword(@Header("Authorization") authToken: String,
                    @Body passwordParam: PasswordParam): Completable
}
