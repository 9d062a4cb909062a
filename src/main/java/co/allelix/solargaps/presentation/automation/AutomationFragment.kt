/*
 * Shows a house's automation scenes in a list and lets the user flip each scene's enabled state or
 * ask to create a new scene. onCreateView injects the presenter and registers this fragment as its
 * view. onViewCreated then asks the presenter for scenes and wires up the drawer button, the list
 * and the FAB. The presenter answers through onScenesGet, which refills listScenes and rebuilds
 * the adapter. A toggle click sends the inverted flag to the presenter, shows the progress bar and
 * disables the list until the next onScenesGet.
 */
package co.allelix.solargaps.presentation.automation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.SceneDb
import co.allelix.solargaps.presentation.automation.adapter.AutomationScenesAdapter
import co.allelix.solargaps.presentation.automation.di.AutomationComponent
import co.allelix.solargaps.presentation.automation.di.AutomationModule
import co.allelix.solargaps.presentation.dashboard.DashboardActivity

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import uk.co.markormesher.android_fab.FloatingActionButton

class AutomationFragment : Fragment(), AutomationPresenter.AutomationView {

    /**
     * Null only when the fragment has no arguments, and callers then fall back to house 0; a
     * missing key inside a present Bundle yields 0 from getInt.
     */
    val houseId: Int? by lazy { arguments?.getInt("houseIdKey") }
    val houseTimeZone: String? by lazy { arguments?.getString("houseTimeZoneKey") }

    val automationComponent : AutomationComponent? by lazy {
        GapsApp.appComponent?.provideAutomationComponent(AutomationModule())}

    /**
     * The cast runs on first use, so a host activity that does not implement the listener only
     * fails when the FAB is clicked.
     */
    val fragmentListener : AutomationFragmentListener by lazy { activity as AutomationFragmentListener}

    /**
     * Shared by onScenesGet and the click listener: a click looks up the scene at the clicked
     * view's tag position here, so the adapter must show scenes in this same order.
     */
    var listScenes: ArrayList<SceneDb> = ArrayList()

    interface AutomationFragmentListener {
        fun onCreateNewSceneClicked()
    }

    @Inject
    lateinit var automationPresenter: AutomationPresenter<AutomationPresenter.AutomationView>
    var allScenesAdapter: AutomationScenesAdapter? = null

    companion object {
        fun newInstance(houseId: Int, houseTimeZone: String): AutomationFragment {
            val bundle = Bundle()
            bundle.putInt("houseIdKey", houseId)
            bundle.putString("houseTimeZoneKey", houseTimeZone)
            val automationFragment = AutomationFragment()
            automationFragment.arguments = bundle
            return automationFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated touches automationPresenter, since reading the lateinit
        // property before injection throws.
        daggerInit()

        return inflater.inflate(R.layout.automation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        automationPresenter.updateScenes(houseId ?: 0)
        view.findViewById<ImageView>(R.id.drawer_button)
                .setOnClickListener { (activity as DashboardActivity).openDrawer() }
        initRv()
        initFABbuton()
        Crashlytics.log(Log.DEBUG, "AutomationFragment", "view created")
    }

    override fun onError(err: String) {
    }

    override fun onSuccess() {
    }

    override fun onScenesGet(list: MutableList<SceneDb>) {
        Log.i("curTime","listOfScenes: " + list)

        // Ignore callbacks that arrive after the fragment's view is gone.
        if (view == null) return
        val loadingProgressBar = view!!.findViewById<ProgressBar>(R.id.progress_bar)
        loadingProgressBar.visibility = View.INVISIBLE
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.all_scenes_rv)
        recyclerView.isEnabled = true

        listScenes.clear()
        // Drops scenes with no trigger or a null enabled flag, which is what lets the click
        // handler use !! on them; e.g. of 3 scenes where one lacks a trigger, 2 are listed.
        list.forEach { item -> if (item.trigger?.isEnabled != null) listScenes.add(item) }

        initRv()
    }

    private fun initRv() {
        // Runs from onViewCreated, when listScenes may still be empty, and again after each
        // onScenesGet; the adapter gets a copy, so later changes to listScenes need another call
        // here.
        allScenesAdapter =
                AutomationScenesAdapter(context!!, listScenes.toList(), houseTimeZone!!, View.OnClickListener {
                    // the clicked item's tag holds its position in listScenes; toggle that scene
                    val selectedPosition = it.tag as Int
                    Crashlytics.log(Log.DEBUG, "AutomationFragment", "scene enable clicked")
                    automationPresenter.setSceneEnabled(
                            houseId ?: 0,
                            listScenes[selectedPosition].id,
                            listScenes[selectedPosition].trigger!!.isEnabled!!.not())
                    Log.i("onxScene", "scene enable click - " +
                            listScenes[selectedPosition].id + "  enable " +
                            listScenes[selectedPosition].trigger!!.isEnabled!!.not())
                    // The progress bar and disabled list stay until the presenter calls
                    // onScenesGet again, because onError and onSuccess do nothing.
                    val loadingProgressBar = view!!.findViewById<ProgressBar>(R.id.progress_bar)
                    loadingProgressBar.visibility = View.VISIBLE
                    val recyclerView = view!!.findViewById<RecyclerView>(R.id.all_scenes_rv)
                    recyclerView.isEnabled = false


                })
        view!!.findViewById<RecyclerView>(R.id.all_scenes_rv).adapter = allScenesAdapter
        view!!.findViewById<RecyclerView>(R.id.all_scenes_rv).layoutManager =
                LinearLayoutManager(context)
    }

    private fun initFABbuton() {
        view!!.findViewById<FloatingActionButton>(R.id.automation_create_scene_fab).contentCoverEnabled = true
        view!!.findViewById<FloatingActionButton>(R.id.automation_create_scene_fab)
                .buttonBackgroundColour = ContextCompat.getColor(context!!, R.color.colorPrimary)
        view!!.findViewById<FloatingActionButton>(R.id.automation_create_scene_fab)
                .contentCoverColour = ContextCompat.getColor(context!!, R.color.title_grey)

        // Creation is not handled here but passed to the host activity.
        view!!.findViewById<FloatingActionButton>(R.id.automation_create_scene_fab)
                .setOnClickListener { fragmentListener.onCreateNewSceneClicked() }
    }

    private fun daggerInit() {
        // When GapsApp.appComponent is null nothing is injected, and the next line then throws on
        // the uninitialized presenter.
        automationComponent?.inject(this)
        automationPresenter.setView(this@AutomationFragment)
    }
}
