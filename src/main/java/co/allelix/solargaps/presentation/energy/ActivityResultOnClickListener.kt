/*
 * Dialog button listener that just dismisses the dialog, whichever button was pressed.
 */
package co.allelix.solargaps.presentation.energy

import android.content.DialogInterface

internal object ActivityResultOnClickListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
