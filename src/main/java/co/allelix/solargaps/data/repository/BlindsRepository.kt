/*
 * Declares blind registration, update and reset operations, each signalling only completion or
 * error.
 */
package co.allelix.solargaps.data.repository

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.entity.rest_post.BlindsParam

import io.reactivex.Completable

interface BlindsRepository {

    fun registerBlind(roomId: String, blindsParam: BlindsParam): Completable

    fun updateBlinds(list: List<BlindDb>): Completable

    /**
     * Takes plain strings, whereas resetBlind takes a single serial number.
     */
    fun resetAllBlinds(list: List<String>): Completable

    fun resetBlind(serialNumber: String): Completable
}
