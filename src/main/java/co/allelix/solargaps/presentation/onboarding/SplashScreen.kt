/*
 * Launch activity. It starts Crashlytics reporting through Fabric, shows the splash layout with a
 * transparent status bar, then hands off to EntryActivity right away and closes itself.
 */
package co.allelix.solargaps.presentation.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import co.allelix.solargaps.R
import co.allelix.solargaps.extensions.configureTransparentStatusBar
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric

class SplashScreen : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        // Initialized before the layout so that failures later in startup are reported.
        Fabric.with(context, Crashlytics())
        setContentView(R.layout.splash_screen)
        configureTransparentStatusBar(this)
        startActivity(Intent(context, EntryActivity::class.java))
        finishAffinity()
    }
}
