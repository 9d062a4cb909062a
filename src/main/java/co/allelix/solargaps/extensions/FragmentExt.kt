package co.allelix.solargaps.extensions

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, for code that runs only while it has one; the support library's Fragment has
 * no requireView() of its own.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
