/*
 * Turns blind operations into BlindsApi calls, each carrying the auth header read from the Context
 * when the call is built rather than when it is subscribed. Single-blind registration and reset
 * pass straight through, and a reset then chains the HomeRepository dashboard request after it.
 * The bulk update and bulk reset build one Completable per item and merge them so they run
 * together.
 */
package co.allelix.solargaps.data.repository

import android.content.Context

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.entity.rest_post.BlindsParam
import co.allelix.solargaps.data.rest.BlindsApi
import co.allelix.solargaps.extensions.getTokenHeader

import io.reactivex.Completable

class BlindsRepositoryImpl(
    val context: Context,
    val blindsApi: BlindsApi,
    val homeRepository: HomeRepository
) : BlindsRepository {

    override fun registerBlind(roomId: String, blindsParam: BlindsParam): Completable {
        return blindsApi.registerBlind(context.getTokenHeader(), roomId, blindsParam.blinds)
    }

    /**
     * The dashboard refresh is subscribed only after the reset completes. Either one failing
     * fails the whole Completable.
     */
    override fun resetBlind(serialNumber: String): Completable {
        return blindsApi.reset(context.getTokenHeader(), serialNumber)
            .andThen(homeRepository.requestDashboard().toCompletable())
    }

    override fun updateBlinds(list: List<BlindDb>): Completable {
        val listCompletable = arrayListOf<Completable>()
        for(blind in list) {
            listCompletable.add(blindsApi.update(context.getTokenHeader(), blind.serialNumber))
        }

        // Merge subscribes to every call at once, so the first error fails the result and disposes
        // the rest, and an empty list completes at once.
        return Completable.merge(listCompletable)
    }

    override fun resetAllBlinds(list: List<String>): Completable {
        val listCompletable = arrayListOf<Completable>()
        for(serialNumber in list) {
            listCompletable.add(blindsApi.reset(context.getTokenHeader(), serialNumber))
        }

        return Completable.merge(listCompletable)
    }

}
