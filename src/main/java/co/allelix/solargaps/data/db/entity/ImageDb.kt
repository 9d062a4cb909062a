/*
 * Room row storing raw image bytes under a string id.
 */
package co.allelix.solargaps.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ImageDb(
    @PrimaryKey(autoGenerate = false)
    var id: String = "",
    var data: ByteArray? = null
) {
    /**
     * Compares only the byte contents and ignores id, so rows with identical bytes are equal; two
     * null arrays also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageDb

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }
}
