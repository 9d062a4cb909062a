/*
 * Shows the onboarding entry screen and turns each of its four taps into a call on the host. Every
 * click handler logs a debug line to Crashlytics and then calls the matching
 * SignInFragmentListener method. The fragment keeps no sign-in state of its own and sends no
 * requests itself.
 */
package co.allelix.solargaps.presentation.onboarding.entry.sign_in

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import co.allelix.solargaps.R
import com.crashlytics.android.Crashlytics
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SignInFragment : Fragment() {

    /**
     * The cast is made from the context on the first click. The host must implement
     * SignInFragmentListener, or that click throws a ClassCastException.
     */
    val signInListener: SignInFragmentListener by lazy { context as SignInFragmentListener }
    lateinit var googleSignInOptions: GoogleSignInOptions

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sign_in_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The already-have-account text goes to the sign-in path, not to sign-up, and it logs as
        // the sign in button.
        this.view!!.findViewById<TextView>(R.id.already_have_acc_tv).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInFragment", "sign in button clicked")
            signInListener.onSignInClick()
        }

        this.view!!.findViewById<Button>(R.id.sign_up_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInFragment", "sign up button clicked")
            signInListener.onSignUpClick()
        }

        this.view!!.findViewById<Button>(R.id.google_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInFragment", "sign in with google clicked")
            signInListener.onLogInWithGoogleClick()
        }

        this.view!!.findViewById<Button>(R.id.fb_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInFragment", "sign in with FB clicked")
            signInListener.onLogInWithFBClick()
        }
    }

    /**
     * The host implements this interface. Each method takes no arguments, because this fragment
     * reads no input fields.
     */
    interface SignInFragmentListener {
        fun onSignInClick()
        fun onSignUpClick()
        fun onLogInWithGoogleClick()
        fun onLogInWithFBClick()
    }

}
