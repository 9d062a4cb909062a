/*
 * Carries a scene's settings as a Parcelable so they can be passed between Android components:
 * target blind and room serials and names, tilt and roll values with their flags, date, time zone,
 * recurrence, icon, name and a max-efficiency flag. writeToParcel and the Parcel constructor form
 * a pair that must list fields in the same fixed order, and CREATOR sends unparcelling to that
 * constructor. A field added or moved must change on both sides together, or every later value is
 * read into the wrong property.
 */
package co.allelix.solargaps.data.entity.dashboard

import android.os.Parcel
import android.os.Parcelable

class TmpScene(
    var sceneId: String,
    var listAllBlinds: HashMap<String, String>, //serials and names of all blinds
    var listAllRooms: HashMap<String, String>,
    var listRoomsSerials: ArrayList<String>, // serials of all rooms
    var listBlindsSerials: ArrayList<String>, //All serials from list of rooms
    var tilt: Int?,
    var rooll: Int?,
    var isTilt: Boolean,
    var isRoll: Boolean,
    var date: String?,
    var timeZone: String?,
    var listRecurrence: ArrayList<Int>?,
    var isTime: Boolean,
    var icon: Int?,
    var name: String,
    var isMaxEf: Boolean

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and the two serializable maps
     * are cast back to HashMap without checks.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readString(),
        source.readSerializable() as HashMap<String, String>,
        source.readSerializable() as HashMap<String, String>,
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        1 == source.readInt(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        ArrayList<Int>().apply { source.readList(this, Int::class.java.classLoader) },
        1 == source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sceneId)
        writeSerializable(listAllBlinds)
        writeSerializable(listAllRooms)
        writeStringList(listRoomsSerials)
        writeStringList(listBlindsSerials)
        // writeValue stores a type tag, so a null tilt, roll or icon survives the round trip as
        // null.
        writeValue(tilt)
        writeValue(rooll)
        // Booleans travel as 1 or 0 and are rebuilt by comparing the read int with 1.
        writeInt((if (isTilt) 1 else 0))
        writeInt((if (isRoll) 1 else 0))
        writeString(date)
        writeString(timeZone)
        writeList(listRecurrence)
        writeInt((if (isTime) 1 else 0))
        writeValue(icon)
        writeString(name)
        writeInt((if (isMaxEf) 1 else 0))
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TmpScene> = object : Parcelable.Creator<TmpScene> {
            override fun createFromParcel(source: Parcel): TmpScene =
                TmpScene(source)

            override fun newArray(size: Int): Array<TmpScene?> =
                arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "TmpScene:{sceneId=$sceneId , listAllBlinds=$listAllBlinds, listAllRooms=$listAllRooms, listRoomsSerials=$listRoomsSerials, listBlindsSerials=$listBlindsSerials, tilt=$tilt, roll=$rooll, isTilt=$isTilt, isRoll=$isRoll, date=$date, timeZone=$timeZone listRecurrence=$listRecurrence, isTime=$isTime, icon=$icon, name=$name, isMaxEf=$isMaxEf}"
    }

}
