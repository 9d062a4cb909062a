/*
 * Keeps a background service that owns the BleConnetionKeeper lifecycle: onCreate injects and
 * initializes it, onDestroy cleans it up, and IS_RUNNING tracks whether an instance currently
 * exists.
 */
package co.allelix.solargaps

import android.app.Service
import android.content.Intent
import android.os.IBinder
import javax.inject.Inject

class CoreService : Service() {

    @Inject lateinit var bleConnetionKeeper: BleConnetionKeeper

    companion object {
        var IS_RUNNING = false
    }

    override fun onCreate() {
        super.onCreate()
        GapsApp.appComponent?.inject(this)
        IS_RUNNING = true
        bleConnetionKeeper.init()
    }
    override fun onDestroy() {
        super.onDestroy()
        IS_RUNNING = false
        bleConnetionKeeper.clean()

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Sticky: the system restarts the service if it is killed, passing a null intent.
        return Service.START_STICKY
    }
}
