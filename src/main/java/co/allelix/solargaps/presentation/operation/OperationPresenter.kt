/*
 * Presenter contract that opens and closes sockets for given serials and IPs, sends roll and tilt
 * control, and reports failures to an OperationView.
 */
package co.allelix.solargaps.presentation.operation

import co.allelix.solargaps.presentation.Presenter

interface OperationPresenter<in T> : Presenter<T> {
        fun connectSockets(serials: List<String>, ip: List<String>)
        fun deleteSockets()
        fun control(roll: Int?, tilt: Int?)

        interface OperationView {
            fun onError(errorMessage: String, listOfErrorBlinds: List<String>, roll: Int?, tilt: Int?)
        }
}
