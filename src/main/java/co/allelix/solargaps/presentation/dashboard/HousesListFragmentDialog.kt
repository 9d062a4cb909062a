/*
 * Inflates the houses list layout as a dialog and reaches its listener by casting its context to
 * HousesListDialogListener.
 */
package co.allelix.solargaps.presentation.dashboard

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R

class HousesListFragmentDialog : DialogFragment() {

    companion object {
        fun newInstance() {

        }
    }

    interface HousesListDialogListener{
        fun houseChoosen(houseName: Int)
    }

    /**
     * The cast runs lazily on first access, so a host that does not implement the interface throws
     * ClassCastException only at that moment, not when the dialog is created.
     */
    val housesListDialogListener: HousesListDialogListener by lazy {
        context as HousesListDialogListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.houses_list_fragment_dialog, container, false)
        initButtons()

        return view
    }

    private fun initButtons() {

    }
}
