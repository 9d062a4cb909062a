package co.allelix.solargaps.data.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "blind_recurence_for_scene_db")
data class BlindRecurenceForScene(
        var recurence: Int = 0,
        var sceneId: String = ""
) {
    @PrimaryKey(autoGenerate = true) var id: Int? = null

}
