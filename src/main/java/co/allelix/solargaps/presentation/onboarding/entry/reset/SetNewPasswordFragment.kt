/*
 * Shows a form for choosing a new password and, on confirm, hands that password and a token to the
 * hosting activity. The token comes in through newInstance, which stores it in the arguments
 * bundle, and the lazy token property reads it back on first use. The confirm handler reads both
 * fields at click time and then does one of two things: it shows a toast, or it calls the activity
 * through SetNewPasswordListener.
 */
package co.allelix.solargaps.presentation.onboarding.entry.reset

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import co.allelix.solargaps.R
import com.crashlytics.android.Crashlytics

class SetNewPasswordFragment : Fragment() {

    /**
     * The cast runs on first access, which is the first valid confirm click. A host activity that
     * does not implement the interface therefore fails there with a ClassCastException, not when
     * the fragment attaches.
     */
    val fragmentListener: SetNewPasswordListener by lazy { activity as SetNewPasswordListener }
    val token: String? by lazy { arguments?.getString(TOKEN_KEY) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Crashlytics.log(Log.DEBUG, "SetNewPasswordFragment", "setNewPasswordFragment onCreateView()")
        return inflater.inflate(R.layout.new_password_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Crashlytics.log(Log.DEBUG, "SetNewPasswordFragment", "setNewPasswordFragment onViewCreated()")

        this.view!!.findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SetNewPasswordFragment", "confirm button clicked")
            val pass: String = this.view!!.findViewById<TextInputEditText>(R.id.pass_edit).text.toString()
            val confirmPass: String = this.view!!.findViewById<TextInputEditText>(R.id.confirm_edit).text.toString()
            // The texts are compared exactly, without trimming. "abc"/"abd" and ""/"" both show
            // the toast, while " "/" " passes.
            if (pass != confirmPass || this.view!!.findViewById<TextInputEditText>(R.id.pass_edit).text.toString() == "") {
                Toast.makeText(context, "Passwords not match or empty", Toast.LENGTH_SHORT).show()
            } else {
                // If the fragment was built without newInstance, token is null and the listener
                // receives an empty string instead.
                fragmentListener.onPassSendClick(this.view!!.findViewById<TextInputEditText>(R.id.pass_edit).text.toString(), token ?: "")
            }
        }
    }

    companion object {
        val TOKEN_KEY = "tokenkey"

        /**
         * This is the only code shown that fills TOKEN_KEY, so it is the way to give the fragment
         * its token.
         */
        fun newInstance(token: String): SetNewPasswordFragment {
            val fragment = SetNewPasswordFragment()
            val args = Bundle()
            args.putString(TOKEN_KEY, token)
            fragment.arguments = args
            return fragment
        }
    }

    interface SetNewPasswordListener {
        fun onPassSendClick(password: String, token: String)
    }
}
