/*
 * Contract between the automation screen and its presenter: the view requests scenes or a toggle
 * by house id, and results come back through AutomationView callbacks.
 */
package co.allelix.solargaps.presentation.automation

import co.allelix.solargaps.data.db.entity.SceneDb
import co.allelix.solargaps.presentation.Presenter

interface AutomationPresenter<T> : Presenter<T> {
    fun updateScenes(houseId: Int)
    fun requestScenes(houseId: Int)
    fun setSceneEnabled(houseId: Int, sceneId: String, enabled: Boolean)
    interface AutomationView  {
        fun onError(err: String)
        fun onSuccess()
        fun onScenesGet(list: MutableList<SceneDb>)
    }
}
