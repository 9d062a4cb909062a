/*
 * Shows a settings menu as a dialog and reports the chosen section to its target fragment. Each of
 * the four groups calls the target's onActivityResult with its own DashboardFragment request code
 * and RESULT_OK, then dismisses the dialog. The cancel text only dismisses. The buttons are wired
 * in onViewCreated because initButtons finds them through view, which is set only after
 * onCreateView returns.
 */
package co.allelix.solargaps.presentation.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.allelix.solargaps.R

class SettingsListFragmentDialog : DialogFragment() {

    interface SettingsListDialogListener{

    }

    companion object {
        fun newInstance() {

        }
        const val SETTING_NAME_EXTRA_KEY = "settingName"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_list_fragment_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initButtons()
    }

    private fun initButtons() {
        // One Intent with no extras is shared by all four buttons, so the request code alone tells
        // the target which section was picked.
        val settingsIntent = Intent()
        view!!.findViewById<Group>(R.id.homes_settings_group).setOnClickListener {
            // With no target fragment set, the safe call skips the result and the click only
            // dismisses the dialog.
            targetFragment?.onActivityResult(DashboardFragment.SETTINGS_HOMES_REQUEST_CODE, Activity.RESULT_OK, settingsIntent)
            dismiss()
        }
        view!!.findViewById<Group>(R.id.rooms_settings_group).setOnClickListener {
            targetFragment?.onActivityResult(DashboardFragment.SETTINGS_ROOMS_REQUEST_CODE, Activity.RESULT_OK, settingsIntent)
            dismiss()
        }
        view!!.findViewById<Group>(R.id.blinds_settings_group).setOnClickListener {
            targetFragment?.onActivityResult(DashboardFragment.SETTINGS_BLINDS_REQUEST_CODE, Activity.RESULT_OK, settingsIntent)
            dismiss()
        }
        view!!.findViewById<Group>(R.id.scenes_settings_group).setOnClickListener {
            targetFragment?.onActivityResult(DashboardFragment.SETTINGS_SCENES_REQUEST_CODE, Activity.RESULT_OK, settingsIntent)
            dismiss()
        }
        // Cancel sends no result, so the target's onActivityResult is not called at all.
        view!!.findViewById<TextView>(R.id.dialog_settings_list_cancel_btn).setOnClickListener {
            dismiss()
        }
    }


}
