/*
 * Holds a list of LocalSockets, one per blind, built from parallel lists of serial numbers and IP
 * addresses, and fans each operation out across them. startSockets and getConnectedBlinds append
 * to the shared connects list. sendCommand sends the same tilt and roll to every entry and merges
 * the results, and destroy tears every entry down and empties the list.
 */
package co.allelix.solargaps.data.repository

import android.content.Context
import android.util.Log
import co.allelix.solargaps.data.rest.BlindsApi
import com.crashlytics.android.Crashlytics
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class LocalSocketsManager(val context: Context, val blindsApi: BlindsApi) {
    val connects = ArrayList<LocalSockets>()

    fun startSockets(serials: List<String>, ip: List<String>): Completable {
        Log.i("onxLocal", "start sockets $serials $ip")
        Crashlytics.log(Log.DEBUG, "LocalSocketsManager", "start sockets")
        // serials and ip are paired by index, so ip must be at least as long as serials or ip[i]
        // throws. Entries are appended rather than replaced, so a second call without destroy
        // keeps the earlier ones.
        for (i in 0 until serials.size) {
            connects.add(LocalSockets( context, serials[i], ip[i], blindsApi))
        }
        for (i in connects) i.start()
        return Completable.complete()
    }

    fun getConnectedBlinds(serials: List<String>, ip: List<String>): ArrayList<String> {
        val result = ArrayList<String>()
        Log.i("onxLocal", "start sockets $serials $ip")
        for (i in 0 until serials.size) {
            connects.add(LocalSockets(context, serials[i], ip[i], blindsApi))
        }
        for (i in connects) {
            // The list is returned at once, while serials are added from inside these
            // subscriptions, so it holds only those added before the return.
            i.start().subscribe({
                i.checkConnected().delay(5000L, TimeUnit.MICROSECONDS).subscribe({
                    Log.i("onxLocalCheck", "completed")
                    result.add(i.serialNumber)
                }, {
                    Log.i("onxLocalCheck", it.message)
                })

                i.destroy()
            }, {
                Log.i("onxLocal", it.message)
            })
        }
        return result
    }

    fun sendCommand(tilt: Int?, roll: Int?): Completable {
        Log.i("onxLocal", "connects: ${connects.size} send command $connects")
        Crashlytics.log(Log.DEBUG, "HomeRepository", "send command tilt: $tilt, roll: $roll")
        val completable: ArrayList<Completable> = arrayListOf()
        for (i in connects) {
            completable.add(i.sendControl(tilt, roll))
        }
        // merge completes after every entry completes and errors as soon as any one errors. With
        // no entries it completes at once.
        return Completable.merge(completable)
    }

    fun destroy(): Completable {
        Log.i("onxLocal", "destroy")
        for (i in connects) i.destroy()
        connects.clear()
        return Completable.complete()
    }
}
