/*
 * Scene card data made of an image resource id, a name and duration text.
 */
package co.allelix.solargaps.data.entity.dashboard

data class SceneModel(val sceneImg: Int, val sceneName: String, val sceneDuration: String) {
    companion object {
        /**
         * Both companion values can be read anywhere but reassigned only inside SceneModel.
         */
        var MAX_EFFICIENCY = 1
            private set
        var GOOD_MORNING = 2
            private set
    }
}
