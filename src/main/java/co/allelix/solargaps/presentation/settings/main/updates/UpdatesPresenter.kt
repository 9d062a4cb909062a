/*
 * Contract between the updates screen and its presenter: the fragment issues the three requests,
 * and the presenter answers through UpdatesView with blinds, success, or an error listing the
 * failing serials.
 */
package co.allelix.solargaps.presentation.settings.main.updates

import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.presentation.Presenter

interface UpdatesPresenter<in T> : Presenter<T> {

    fun requestBlindsList()

    fun updateAllBlinds(list: List<BlindDb>)

    fun updateIndividualBlind(blindDb: BlindDb)

    interface UpdatesView {

        fun onBlindsGet(list: List<Pair<String, BlindDb>>)

        fun onBlindsUpdated()

        fun onBlindsUpdateError(code: String, errorMessage: String, listOfErrorBlinds: List<String>)

    }

}
