/*
 * Forwards serial and IP string lists to LocalSocketsManager and returns its list of strings
 * directly, without any scheduler base class.
 */
package co.allelix.solargaps.domain.blinds

import co.allelix.solargaps.data.repository.LocalSocketsManager

class GetConnectedBlindsUseCase(
    val socketsManager: LocalSocketsManager
) {

    /**
     * Runs on the caller's thread.
     */
    fun requestConnectedBlinds(
        serials: List<String>,
        ip: List<String>
    ): ArrayList<String> {
        // The caller waits for this call to return, since no Rx type wraps it.
        return socketsManager.getConnectedBlinds(serials, ip)
    }
}
