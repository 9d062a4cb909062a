/*
 * Sets up process-wide state when the application starts. It publishes itself and a Dagger
 * AppComponent through companion fields, which other classes such as CoreService read for
 * injection. It also installs a global RxJava error handler.
 */
package co.allelix.solargaps

import android.util.Log
import android.support.multidex.MultiDexApplication
import co.allelix.solargaps.extensions.CacheImage
import co.allelix.solargaps.presentation.di.AppComponent
import co.allelix.solargaps.presentation.di.AppModule
import co.allelix.solargaps.presentation.di.DaggerAppComponent
import com.crashlytics.android.Crashlytics

class GapsApp: MultiDexApplication() {

    companion object {
        var appComponent: AppComponent? = null
        var gapsApp : GapsApp? = null
    }

    val cacheImage = CacheImage()


    override fun onCreate() {
        super.onCreate()

        gapsApp = this

        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
        appComponent?.inject(this)


        // Replaces RxJava's default behaviour, which rethrows undeliverable errors and crashes the
        // process; here those errors are only logged and sent to Crashlytics.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { error ->
            Log.i("onxErrorHandler", "error: " + error)
            error.printStackTrace()
            Crashlytics.log("RxErrorHandler: "+error)
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        cacheImage.clearCache()
    }
}
