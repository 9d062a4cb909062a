/*
 * Groups stored blinds under a name, with energy kept as text and a scene name.
 */
package co.allelix.solargaps.data.entity.dashboard

import co.allelix.solargaps.data.db.entity.BlindDb

data class BlindsRvModel(
    var name: String,
    var listOfBlinds: List<BlindDb>,
    var energy: String,
    var sceneName: String
)
