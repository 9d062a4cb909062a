/*
 * Shows the email-and-password sign-in form and forwards user actions to the host through
 * SignInManualyFragmentListener. The sign-in button reads both fields at click time, removes
 * spaces from the email, and calls onSignInClick only when both values are non-empty. The other
 * four controls only log a Crashlytics debug line and call their own listener method. No state is
 * kept between clicks.
 */
package co.allelix.solargaps.presentation.onboarding.entry.sign_in_manualy

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import co.allelix.solargaps.R
import com.crashlytics.android.Crashlytics

class SignInManualyFragment : Fragment() {

    /**
     * This is the same lazy cast as in the other entry fragments. It runs on the first click that
     * uses it and throws a ClassCastException if the host context does not implement the
     * interface.
     */
    val fragmentListener: SignInManualyFragmentListener by lazy { context as SignInManualyFragmentListener }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sign_in_manualy_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<Button>(R.id.sign_in_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInManualyFragment", "sign in confirm clicked")
            val email: String = this.view!!.findViewById<TextInputEditText>(R.id.email_edit_text).text.toString()
                .replace(" ", "")
            // The password goes as typed, spaces and all, as a reset may have set it.
            val password: String = this.view!!.findViewById<TextInputEditText>(R.id.password_edit_text).text.toString()
            // If either field is empty, the click does nothing and shows no message.
            if (email.isNotEmpty() && password.isNotEmpty()) {
                // This is reached only when the email is non-empty after space removal, so an
                // email typed as spaces alone counts as empty.
                fragmentListener.onSignInClick(email, password)
            }
        }

        this.view!!.findViewById<TextView>(R.id.dont_have_acc_tv).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInManualyFragment", "sign up button clicked")
            fragmentListener.onSignUpClick()
        }

        this.view!!.findViewById<TextView>(R.id.forgot_pass_tv).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInManualyFragment", "forget password clicked")
            fragmentListener.onForgetPasswordClick()
        }

        this.view!!.findViewById<Button>(R.id.fb_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInManualyFragment", "sign in with FB clicked")
            fragmentListener.onLogInWithFBClick()
        }

        this.view!!.findViewById<Button>(R.id.google_btn).setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignInManualyFragment", "sign in with google clicked")
            fragmentListener.onLogInWithGoogleClick()
        }
    }


    /**
     * In this host-side contract, onSignInClick receives the email with spaces removed and the
     * password exactly as typed. The other methods take no arguments.
     */
    interface SignInManualyFragmentListener {
        fun onSignInClick(email: String, pass: String)
        fun onSignUpClick()
        fun onForgetPasswordClick()
        fun onLogInWithFBClick()
        fun onLogInWithGoogleClick()
    }

}
