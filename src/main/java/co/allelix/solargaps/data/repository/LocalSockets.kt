/*
 * Keeps one socket.io connection to a single blind at its local address on port 5001 and sends
 * tilt and roll commands over it. When no connected socket exists, it falls back to the REST
 * control call through BlindsApi. start and createSocket build a fresh websocket-only socket with
 * logging listeners for its connection events, and destroy detaches them and disconnects. All
 * methods share the mutable sockets field, so start must run and the connection must come up
 * before sendControl can use the local path.
 */
package co.allelix.solargaps.data.repository

import android.content.Context
import android.util.Log
import co.allelix.solargaps.data.entity.rest_post.ControlParam
import co.allelix.solargaps.data.rest.BlindsApi
import co.allelix.solargaps.extensions.getTokenHeader
import com.crashlytics.android.Crashlytics
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.socket.engineio.client.EngineIOException
import org.json.JSONObject

class LocalSockets(val context: Context, val serialNumber: String, val ipAdress: String, val blindsApi: BlindsApi) {
    /**
     * Null until createSocket runs. destroy disconnects but keeps the reference, so a later start
     * finds a non-null, disconnected socket and rebuilds it.
     */
    var sockets: Socket? = null
    var controlDisposable: Disposable = Disposables.empty()

    fun start(): Completable {
        // The work runs eagerly here, not on subscription, and the returned Completable only
        // reports which case was taken. A socket that is already connected yields an error with no
        // message and is left as it is.
        if (sockets != null) {
            return if (!sockets!!.connected()) {
                destroy()
                createSocket()
                Completable.complete()
            } else
                Completable.error(Throwable())
        } else {
            createSocket()
            return Completable.complete()
        }
    }

    fun checkConnected(): Completable {
        sockets.let {
            // Reads connected() once at call time, so the result is a snapshot and does not wait
            // for a pending handshake.
            if (it != null && it.connected()) return Completable.complete()
            else return Completable.error(Throwable("$serialNumber is disconnected"))
        }
    }

    /**
     * Only non-null values go into the payload, so with both null an empty object is sent. Goes to
     * the server instead when no socket is connected or building the payload throws. Completes
     * when the blind acks success.
     */
    fun sendControl(tilt: Int?, roll: Int?): Completable {
        if (sockets != null && sockets!!.connected()) {
            val data = JSONObject()
            try {
                tilt?.let { data.put("tilt", it) }
                roll?.let { data.put("roll", it) }
                Log.i("onxLocal", "send $data $tilt $roll")
                // Only the put calls run inside the try. The emit runs later, when the Completable
                // is subscribed, so failures there do not fall back to the server.
                return Completable.create { emitter ->
                var error = ""
                sockets?.emit("control", data, Ack { args ->
                    Log.i("onxLocal", "Socket Callback")
                    // A missing or blank first ack argument, or "blind:success", counts as
                    // success. Any other value becomes the error message: for example, an ack of
                    // "busy" ends in onError with the message busy.
                    if (args.isEmpty() || args[0].toString() == "") Log.i("onxLocal", "empty data")
                    else if (args[0] != "blind:success") {
                        Log.i("onxLocal", "data is not empty, data: " + args[0])
                        error = args[0].toString()
                    }
                    if (error == "") emitter.onComplete() else emitter.onError(Throwable(error))
                })
                }
            } catch (e: Exception) {
                Log.i("onxLocalSocketErr", e.toString())
                Crashlytics.log(Log.DEBUG, "LocalSockets", "sockets error, request to server")
                return sendOnServer(tilt, roll)
            }
        } else {
            Log.i("onxLocal", "$serialNumber is disconnected")
            return sendOnServer(tilt, roll)
        }
    }

    /**
     * Subscribes the request on a new thread and delivers the result on the main thread.
     * ControlParam takes roll first and tilt second.
     */
    fun sendOnServer(tilt: Int?, roll: Int?): Completable =
            blindsApi.control(context.getTokenHeader(), serialNumber, ControlParam(roll, tilt))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())

    private val onConnect = Emitter.Listener {
        Log.i("onxLocal.io", "OnConnect")
    }

    private val onDisconnect = Emitter.Listener {
        Log.i("onxLocal.io", "DisConnect $it")
    }

    private val onConnectError = Emitter.Listener {
        // The first argument is cast to EngineIOException for logging. An empty array or another
        // type makes the cast throw, which is caught and logged instead.
        try {
            Log.i("onxLocal.io", "connectErr ${it[0] as EngineIOException} ${(it[0] as EngineIOException).stackTrace[0]} ", it[0] as EngineIOException)
        } catch (e: Exception) {
            Log.i("onxLocal", "connectError $e")
        }
        Log.i("onxLocal.io", "onConnectError")
    }

    private val onConnectTimeout = Emitter.Listener {
        try {
            Log.i("onxLocal.io", "connectTimeout ${it[0] as EngineIOException} ${(it[0] as EngineIOException).stackTrace[0]} ", it[0] as EngineIOException)
        } catch (e: Exception) {
            Log.i("onxLocal", "connectTimeout error $e")
        }
        Log.i("onxLocal.io", "onConnectTimeout")
    }

    fun createSocket(): Completable =
            try {
                val connection = "http://$ipAdress:5001"
                val opts = IO.Options()
                // forceNew gives this socket its own Manager instead of a cached one for the same
                // URL, and only the websocket transport is tried.
                opts.forceNew = true
                opts.transports = arrayOf("websocket")
                sockets = IO.socket(connection, opts)
                Log.i("onxLocal", "sockets - $sockets $onConnect")
                sockets?.on(Socket.EVENT_CONNECT) { Log.i("onxLocal.io", "OnConnect") }
                sockets?.on(Socket.EVENT_DISCONNECT, onDisconnect)
                sockets?.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
                sockets?.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout)
                // connect only starts the handshake, so the Completable below completes before the
                // socket is connected.
                sockets?.connect()
                Log.i("onxLocal", "start connect - $connection")
                Completable.complete()
            } catch (e: Exception) {
                Log.i("onxLocal", "createSocket(): connection err $e")
                e.printStackTrace()
                Completable.error(Throwable("Can not connect to $serialNumber"))
            }

    fun destroy() {
        sockets?.off(Socket.EVENT_CONNECT, onConnect)
        sockets?.off(Socket.EVENT_DISCONNECT, onDisconnect)
        sockets?.off(Socket.EVENT_CONNECT_ERROR, onConnectError)
        sockets?.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout)
        sockets?.disconnect()
    }
}
