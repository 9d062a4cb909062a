/*
 * Contract for the device settings screen: the view receives room lists or errors, and the
 * presenter loads devices and resets blinds by serial number.
 */
package co.allelix.solargaps.presentation.settings.main.devices

import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.presentation.Presenter

interface DevicesPresenter<T>: Presenter<T> {

    interface DevicesView{
        fun onError(errorMessage: String, listOfErrorBlinds:List<String>)
        fun onRoomsGet(list: List<RoomDb>)
    }

    fun resetDevice(serialNumber: String)
    fun requestDeviceList()
}
