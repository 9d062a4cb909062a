package co.allelix.solargaps.data.repository

import android.content.Context
import android.util.Log

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.extensions.getTokenHeader

import com.google.gson.Gson

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The live energy of the user's blinds: a WebSocket to the app's server at base_url + energy/live,
 * authorised like the REST calls. Each text message is an EnergyModel in JSON.
 */
class WebSocketManager(val context: Context) {

    private val client = OkHttpClient()
    private val gson = Gson()

    /**
     * Each subscription opens its own socket, and disposing it closes that socket. A failed socket
     * ends the stream with its error, a socket closed by the server completes it.
     */
    fun subscribeToMessages(): Observable<EnergyModel> = Observable.create { emitter ->
        val request = Request.Builder()
            .url(context.getString(R.string.base_url) + ENERGY_PATH)
            .header("Authorization", context.getTokenHeader())
            .build()
        val socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                emitter.onNext(gson.fromJson(text, EnergyModel::class.java))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(NORMAL_CLOSURE, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                emitter.onComplete()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.i("onxEnergySocket", "failure $t")
                emitter.tryOnError(t)
            }
        })
        emitter.setCancellable { socket.close(NORMAL_CLOSURE, null) }
    }

    companion object {
        const val ENERGY_PATH = "energy/live"
        const val NORMAL_CLOSURE = 1000
    }
}
