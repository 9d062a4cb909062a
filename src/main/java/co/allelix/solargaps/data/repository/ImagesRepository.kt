/*
 * Reads profile and home images as raw bytes and uploads a profile image from a file path.
 */
package co.allelix.solargaps.data.repository

import io.reactivex.Completable
import io.reactivex.Single

interface ImagesRepository {

    fun getProfileImage() : Single<ByteArray>
    fun uploadProfileImage(path: String) : Completable

    fun getHomeImage(homeId: String) : Single<ByteArray>

}
