/*
 * Lists the user's blinds and lets them start a firmware update for one blind or for all of them,
 * reporting the outcome in a dialog. When the view is created, the fragment injects its presenter,
 * binds itself as the presenter's view and asks for the blinds. onBlindsGet stores them in
 * allBlinds, which both update buttons read. After a success or a failure, the fragment shows a
 * dialog and calls the host's back handler. On failure it also retries with the blinds not named
 * as failing.
 */
package co.allelix.solargaps.presentation.settings.main.updates

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.presentation.settings.main.updates.adapter.UpdatesAdapter
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesComponent
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

class UpdatesFragment : Fragment(), UpdatesPresenter.UpdatesView {

    /**
     * Built lazily on first access from the app-wide component; the safe calls leave it null when
     * that component is null.
     */
    val updatesComponent: UpdatesComponent? by lazy { GapsApp.appComponent?.provideUpdatesComponent(UpdatesModule()) }
    @Inject
    lateinit var presenter: UpdatesPresenter<UpdatesPresenter.UpdatesView>

    /**
     * Serials passed in through newInstance; read lazily from the arguments bundle, and null when
     * the fragment was created without them.
     */
    val needUpdateBlindsSerialsList: ArrayList<String>? by lazy { arguments?.getStringArrayList(NEED_UPDATE_BLINDS_KEY) }

    /**
     * The host activity must implement UpdateFragmentListener; the cast runs on first use and
     * throws otherwise.
     */
    val fragmentListener: UpdatesFragment.UpdateFragmentListener by lazy { activity as UpdateFragmentListener }
    /**
     * Null until the presenter delivers the list, and while it is null both update actions do
     * nothing.
     */
    var allBlinds: List<BlindDb>? = null
    var alertDialog: AlertDialog? = null

    interface UpdateFragmentListener {
        fun onBackClick()
    }

    /**
     * Injection must happen here, before onViewCreated first calls the presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        daggerInit()
        return inflater.inflate(R.layout.updates_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.requestBlindsList()
        // back button click listener
        this.view!!.findViewById<ImageView>(R.id.back_button).setOnClickListener { fragmentListener.onBackClick() }
        // update all button click listener
        this.view!!.findViewById<Button>(R.id.update_all_button).setOnClickListener {
            // A missing or empty list leaves the click without effect, so no progress bar appears.
            allBlinds?.let {
                if (it.isNotEmpty()) {
                    presenter.updateAllBlinds(it)
                    this.view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Keeps only the BlindDb halves, in the same order as list, so a row position from the adapter
     * indexes allBlinds directly; a tap on the third row, for example, updates allBlinds[2].
     */
    override fun onBlindsGet(list: List<Pair<String, BlindDb>>) {
        val blindsList: MutableList<BlindDb> = mutableListOf()
        list.map { blindsList.add(it.second) }
        allBlinds = blindsList
        // The update-all button becomes clickable only once allBlinds is set.
        view!!.findViewById<Button>(R.id.update_all_button).isClickable = true
        view!!.findViewById<RecyclerView>(R.id.updated_rv).layoutManager = LinearLayoutManager(context)
        // Falls back to an empty serial list when no arguments were given.
        view!!.findViewById<RecyclerView>(R.id.updated_rv).adapter = UpdatesAdapter(list, needUpdateBlindsSerialsList ?: ArrayList(),
                context!!, View.OnClickListener { clickedView ->
                    allBlinds?.let {
                        Crashlytics.log(Log.DEBUG, "UpdatesFragment", "update blind clicked")
                        // the row position is stored in the view tag
                        presenter.updateIndividualBlind(it[clickedView.tag as Int])
                        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    }
                })
    }

    override fun onBlindsUpdated() {
        // Reports that the update started, then hands navigation back to the host.
        buildUpdateAlerdDialog(getString(R.string.update_start))
        fragmentListener.onBackClick()
    }

    override fun onBlindsUpdateError(code: String, errorMessage: String, listOfErrorBlinds: List<String>) {
        // The code BlindError gets a fixed localized message; any other code shows the presenter's
        // message as received.
        if (code == "BlindError") {
            buildUpdateAlerdDialog(resources.getString(R.string.blinds_updating_err))
        } else {
            buildUpdateAlerdDialog(errorMessage)
        }
        fragmentListener.onBackClick()
        tryToUpdateOnlyConnectedBlinds(listOfErrorBlinds)
    }

    /**
     * Retries with each blind whose serial is not reported as failing. For example, with blinds A,
     * B and C and failures [B], it updates A and C. When the failure list is as long as allBlinds,
     * no retry is made.
     */
    private fun tryToUpdateOnlyConnectedBlinds(listOfErrorBlinds: List<String>) {
        val mutableBlindsList = mutableListOf<BlindDb>()
        if (listOfErrorBlinds.isNotEmpty() && (allBlinds == null || allBlinds!!.size != listOfErrorBlinds.size)) {
            mutableBlindsList.addAll(allBlinds!!.toList())
            mutableBlindsList.removeAll { blind ->
                listOfErrorBlinds.any { serial -> blind.serialNumber == serial }
            }
            Log.i("onxUpdate", "connected blinds, serials: $mutableBlindsList")
            // Skips the call when every blind was removed, so no empty update is sent.
            if (mutableBlindsList.isNotEmpty()) {
                presenter.updateAllBlinds(mutableBlindsList.toList())
                view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Dismisses any dialog still open, so only one update message shows at a time.
     */
    private fun buildUpdateAlerdDialog(message: String) {
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(context!!)
                .setMessage(message)
                .setPositiveButton("Ok") { _, _ -> alertDialog?.dismiss() }
                .create()
        alertDialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results that arrive after the screen is left are dropped; onCreateView sets the view again.
        presenter.destroy()
    }

    private fun daggerInit() {
        updatesComponent?.inject(this)
        // Binds this fragment as the presenter's view, so results come back through the
        // UpdatesView callbacks.
        presenter.setView(this)
    }

    companion object {
        const val NEED_UPDATE_BLINDS_KEY = "need_update_blinds_key"

        /**
         * Stores the serials in the arguments bundle, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(needUpdateBlindsSerialsList: ArrayList<String>): UpdatesFragment {
            return UpdatesFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(NEED_UPDATE_BLINDS_KEY, needUpdateBlindsSerialsList)
                }
            }
        }
    }

}
