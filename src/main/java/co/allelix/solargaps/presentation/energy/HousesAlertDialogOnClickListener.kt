/*
 * Shared dialog listener that dismisses the dialog on any button, ignoring which.
 */
package co.allelix.solargaps.presentation.energy

import android.content.DialogInterface

internal object HousesAlertDialogOnClickListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
