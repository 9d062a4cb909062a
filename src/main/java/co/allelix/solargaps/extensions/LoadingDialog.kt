package co.allelix.solargaps.extensions

import android.content.Context
import android.support.v7.app.AlertDialog
import co.allelix.solargaps.R

/**
 * A progress dialog that the user can't dismiss, shown while a request runs.
 */
class LoadingDialog(context: Context) {

    private val dialog = AlertDialog.Builder(context)
        .setView(R.layout.progressbar_alert_view)
        .setCancelable(false)
        .create()

    fun showDialog() = dialog.show()

    fun hideDialog() = dialog.dismiss()
}
