/*
 * Lets an activity draw its content under a transparent status bar, choosing window flags by API
 * level.
 */
package co.allelix.solargaps.extensions

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

fun configureTransparentStatusBar(activity: Activity) {
    // API 19 and 20 rely on the translucent flag; from 21 on the flag is cleared, since
    // statusBarColor only takes effect without it.
    if (Build.VERSION.SDK_INT in 19..20) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
    }
    if (Build.VERSION.SDK_INT >= 19) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    if (Build.VERSION.SDK_INT >= 21) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}

private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
    val win = activity.window
    val winParams = win.attributes
    if (on) {
        winParams.flags = winParams.flags or bits
    } else {
        // Clears only the given bits and leaves the other window flags untouched.
        winParams.flags = winParams.flags and bits.inv()
    }
    win.attributes = winParams
}
