/*
 * Inflates the reset layout and hands its two taps to the host activity: the back arrow calls
 * onBackClick, and the reset button calls resetPass with the typed e-mail.
 */
package co.allelix.solargaps.presentation.onboarding.entry.reset

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import co.allelix.solargaps.R

/**
 * Screen where the user asks for a password-reset link by e-mail; the host sends the request.
 */
class ResetPasswordFragment : Fragment() {

    /**
     * The cast is lazy, so it runs on the first tap and not at construction. A host that does not
     * implement the listener fails then with ClassCastException.
     */
    val fragmentListener: ResetPasswordFragmentListener by lazy { activity as ResetPasswordFragmentListener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.reset_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener { fragmentListener.onBackClick() }
        view.findViewById<Button>(R.id.reset_btn).setOnClickListener {
            // Whitespace is trimmed, and an empty field passes an empty string, because no check
            // is made here.
            fragmentListener.resetPass(view.findViewById<TextInputEditText>(R.id.email_edit).text.toString().trim())
        }
    }

    interface ResetPasswordFragmentListener {
        fun resetPass(email: String)
        fun onBackClick()
    }
}
