/*
 * Fetches and uploads the user's avatar through AuthApi with the token header from the Context,
 * and the upload file is prepared by FileUtils under the name avatar.
 */
package co.allelix.solargaps.data.repository

import android.content.Context

import co.allelix.solargaps.data.rest.AuthApi
import co.allelix.solargaps.data.rest.HomeApi
import co.allelix.solargaps.extensions.FileUtils
import co.allelix.solargaps.extensions.getTokenHeader

import io.reactivex.Completable
import io.reactivex.Single

class ImagesRepositoryImpl(
    val context: Context,
    val authApi: AuthApi,
    val homeApi: HomeApi
) : ImagesRepository {

    override fun uploadProfileImage(path: String): Completable =
        authApi.uploadUserAvatar(context.getTokenHeader(), FileUtils.getImageForUpload(context, path, "avatar"))

    override fun getHomeImage(homeId: String): Single<ByteArray> {
        return Single.just("".toByteArray())
    }

    override fun getProfileImage(): Single<ByteArray> {
        // The response body is read fully into one byte array inside map, so the whole image sits
        // in memory at once.
        return authApi.getUserAvatar(context.getTokenHeader()).map {
            it.bytes()
        }
    }
}
