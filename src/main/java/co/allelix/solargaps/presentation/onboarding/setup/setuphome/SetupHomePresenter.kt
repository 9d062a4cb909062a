/*
 * Declares a presenter that creates a room in a home and sends log entries, plus the view
 * callbacks that receive the created room or the creation error.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome

import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest_post.LogEntry
import co.allelix.solargaps.data.entity.rest_post.RoomParam
import co.allelix.solargaps.presentation.Presenter

interface SetupHomePresenter<T> : Presenter<T> {

    interface SetupHomeView {
        fun onRoomCreated(newRoom: RoomExpanded)

        fun onRoomCreatingError(t: Throwable)
    }

    fun createRoom(homeId: String, roomName: RoomParam)

    fun sendLogs(logBody: LogEntry)
}
