/*
 * Drives the automation screen. Toggling a scene runs the enable use case, then re-fetches the
 * dashboard, then reads the stored dashboard and passes one home's scene list to the attached
 * view. Failures of the two dashboard calls are only logged to Crashlytics, and destroy detaches
 * the view.
 */
package co.allelix.solargaps.presentation.automation

import android.util.Log

import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.EnableSceneUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase

import com.crashlytics.android.Crashlytics

class AutomationPresenterImpl<T : AutomationPresenter.AutomationView>
(val requestDashboardUseCase: RequestDashboardUseCase,
 val updateScenesUseCase: GetDashboardUseCase,
 val enableSceneUseCase: EnableSceneUseCase)
    : AutomationPresenter<T> {

    /**
     * Null before setView and after destroy. Callbacks that finish at those times skip the view
     * through the safe call.
     */
    private var view: T? = null

    /**
     * On success the list is refreshed through requestScenes, so the view shows the state after
     * the change. On error the view gets the stored scene list again through updateScenes.
     */
    override fun setSceneEnabled(houseId: Int, sceneId: String, enabled: Boolean) {
        Crashlytics.log(Log.DEBUG, "AutomationFragmentPresenter", "scene enable")
        // The scene id and flag are set on the use case before it is executed.
        enableSceneUseCase.setUseCase(sceneId, enabled)
        enableSceneUseCase.executeCompletable({
            Crashlytics.log(Log.DEBUG, "AutomationFragmentPresenter", "scene enabled")
            Log.i("onxScene", "scen enabled $sceneId")
            requestScenes(houseId)
        }, {
            Crashlytics.logException(it)
            Log.i("onxSceneErr", it.toString())
            updateScenes(houseId)
        })
    }

    override fun requestScenes(houseId: Int) {
        Crashlytics.log(Log.DEBUG, "AutomationFragmentPresenter", "request scene")
        // updateScenes runs only after this call succeeds, so a failure leaves the view unchanged.
        requestDashboardUseCase.executeSingle({
            Crashlytics.log(Log.DEBUG, "AutomationFragmentPresenter", "scene requested")
            Log.i("onxScene", "requestdasboard get")
            updateScenes(houseId)
        }, {
            Crashlytics.logException(it)
        })
    }

    override fun updateScenes(homeId: Int) {
        Crashlytics.log(Log.DEBUG, "AutomationFragmentPresenter", "update scene")
        updateScenesUseCase.executeSingle({
            Crashlytics.log(Log.DEBUG, "AutomationFragmentPresenter", "scene updated")
            Log.i("onxScene", "updated")
            // homeId indexes listHomes directly rather than being matched to an id. toMutableList
            // gives the view its own copy of the scene list.
            view?.onScenesGet(it.listHomes[homeId].scene.toMutableList())
        }, {
            Crashlytics.logException(it)
        })
    }

    override fun setView(view: T) {
        this.view = view
    }

    override fun destroy() {
        this.view = null
    }

}
