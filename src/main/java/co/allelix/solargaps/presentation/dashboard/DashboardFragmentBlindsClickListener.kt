/*
 * Handles clicks on a dashboard blinds entry whose view tag is an Int index into the fragment's
 * currentListOfBlinds, and starts blind operations for that group with its first blind's tilt and
 * roll. When fragment.listOfBlinds has more than one blind and either all-rooms mode is on or the
 * tag is 0, it first checks that those blinds share one position; if not, a dialog asks before
 * starting.
 */
package co.allelix.solargaps.presentation.dashboard

import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View

import co.allelix.solargaps.R

import com.crashlytics.android.Crashlytics

internal class DashboardFragmentBlindsClickListener(private val fragment: DashboardFragment) :
        View.OnClickListener {

    override fun onClick(view: View) {
        Crashlytics.log(Log.DEBUG, "DashboardFragment", "on blind clicked")
        // Reduces to: exactly one blind, or all-rooms mode off and tag not 0. Example: three
        // blinds, all-rooms off, tag 2 starts at once; tag 0 goes to the position check. The tag
        // is compared as an object, so a boxed Int 0 matches.
        if ((fragment.listOfBlinds.size == 1 || !fragment.isAllRoomsChecking) && (fragment.listOfBlinds.size == 1 || view.tag != 0)) {
            if (fragment.currentListOfBlinds != null) {
                // The tag must be an Int index within currentListOfBlinds and that group must hold
                // at least one blind, or the cast or indexing throws.
                fragment.startBlindsOperations(fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds, fragment.currentListOfBlinds!![view.tag as Int].name,
                        fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds[0].tilt, fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds[0].roll)
            }
        } else {
            // The operation starts once when every neighbouring pair of blinds matches, that is
            // when both roll and tilt are equal; otherwise one dialog asks first.
            if ((0 until fragment.listOfBlinds.size - 1).all { i -> fragment.listOfBlinds[i].roll == fragment.listOfBlinds[i + 1].roll && fragment.listOfBlinds[i].tilt == fragment.listOfBlinds[i + 1].tilt }) {
                // An empty listOfBlinds gives an empty range, so all() is true and this path runs;
                // the check reads fragment.listOfBlinds while the blinds started come from
                // currentListOfBlinds at the tag.
                if (fragment.currentListOfBlinds != null) {
                    fragment.startBlindsOperations(fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds, fragment.currentListOfBlinds!![view.tag as Int].name,
                            fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds[0].tilt, fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds[0].roll)
                }
            } else {
                Log.i("DashboardFragment", "ListOfBlinds: " + fragment.currentListOfBlinds)
                val alertDialog: AlertDialog?

                val messageString: String
                // Tag 0 in all-rooms mode names the home in the message; every other case names
                // the room.
                if (fragment.isAllRoomsChecking && view.tag == 0) {
                    messageString = fragment.resources.getString(R.string.blinds_has_different_position) + " " + fragment.resources.getString(R.string.home).toLowerCase()
                } else {
                    messageString = fragment.resources.getString(R.string.blinds_has_different_position) + " " + fragment.resources.getString(R.string.room).toLowerCase()
                }

                // context!! throws if the fragment has no context at click time.
                alertDialog = AlertDialog.Builder(fragment.context!!)
                        .setMessage(messageString)
                        .setPositiveButton(fragment.resources.getString(R.string.agree)
                        ) { _, _ ->
                            if (fragment.currentListOfBlinds != null) {
                                // The null check repeats here because the lambda reads
                                // currentListOfBlinds when the button is pressed, not when the
                                // dialog was built.
                                fragment.startBlindsOperations(fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds, fragment.currentListOfBlinds!![view.tag as Int].name,
                                        fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds[0].tilt, fragment.currentListOfBlinds!![view.tag as Int].listOfBlinds[0].roll)
                            }
                        }
                        .setNegativeButton(fragment.resources.getString(R.string.cancel)) { di, _ -> di.dismiss() }
                        .create()
                alertDialog?.show()
            }
        }
    }
}
