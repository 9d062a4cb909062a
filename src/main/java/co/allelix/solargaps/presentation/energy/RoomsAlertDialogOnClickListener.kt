/*
 * Singleton dialog listener; any button press just dismisses the owning dialog.
 */
package co.allelix.solargaps.presentation.energy

import android.content.DialogInterface

internal object RoomsAlertDialogOnClickListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
