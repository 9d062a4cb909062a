/*
 * Stateless shared listener that dismisses its dialog whatever button index it receives.
 */
package co.allelix.solargaps.presentation.dashboard

import android.content.DialogInterface

internal object DashboardFragmentSetUpAlertDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
