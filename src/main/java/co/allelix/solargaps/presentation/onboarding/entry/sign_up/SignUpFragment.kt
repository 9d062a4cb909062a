/*
 * Collects a new account's name, email, password with confirmation and an optional profile photo,
 * and hands them to the hosting context once they pass validation. Field checks run twice: focus
 * listeners flag a field when the user leaves it and clear the flag when they return, and
 * validateFields repeats the same rules on the create-account button. A photo is picked from the
 * gallery through EasyImage, and the picked file becomes both the preview image and the uri string
 * sent on sign-up. Sending the form shows a loading dialog, which this class hides only when the
 * fragment detaches.
 */
package co.allelix.solargaps.presentation.onboarding.entry.sign_up

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.extensions.LoadingDialog
import co.allelix.solargaps.extensions.validateEmail

import com.crashlytics.android.Crashlytics

import java.io.File

import kotlinx.android.synthetic.main.sign_up_with_email_fragment.*

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class SignUpFragment : Fragment() {

    companion object {
        var GALLERY_INTENT_CODE = 1
            private set
    }

    var uri: String = ""

    /**
     * Resolved on first use, which is the first valid sign-up click. A host context that does not
     * implement SignUpFragmentListener therefore fails with a ClassCastException at that click,
     * not when the fragment attaches.
     */
    val fragmentListener by lazy {
        context as SignUpFragmentListener
    }

    /**
     * Created in onViewCreated because it needs the context. It is nullable so onDetach skips
     * hiding it if the view was never created.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sign_up_with_email_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(context!!)
        initEditFocusListener()
        create_account_btn.setOnClickListener {
            Crashlytics.log(Log.DEBUG, "SignUpFragment", "confirm sign up clicked")
            onSignUpClick()
        }
        add_profile_photo_image.setOnClickListener {
            Crashlytics.log(Log.DEBUG, "EntryPresenterImpl", "add profile picture clicked")
            openGallery()
        }
    }

    private fun openGallery() {
        EasyImage.openGallery(this, 0)
    }

    /**
     * EasyImage decides whether this result belongs to its gallery request. onImagePicked records
     * the uri first and then updates the preview from the same file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity,
                object : DefaultCallback() {
                    override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                        uri = "file://" + imageFile?.getPath()
                        setImageFromUri(imageFile)
                    }
                })
    }

    fun setImageFromUri(image: File?) {
        if (image != null)
            add_profile_photo_image.setImageURI(Uri.parse(image.getPath()))
    }

    /**
     * Only a fully valid form reaches the listener. The name is passed untrimmed while the email
     * is trimmed, and the password is passed as typed, which validation has already checked for
     * spaces.
     */
    fun onSignUpClick() {
        if (validateFields()) {
            fragmentListener.onSignUpCLick(name_edit.text.toString(), email_edit.text.toString().trim(), pass_edit.text.toString(), uri)
            loadingDialog?.showDialog()
        }
    }

    // validation
    fun validateFields(): Boolean {
        // Checks run in the order name, email, password, confirmation and return at the first
        // failure, so fields after it keep whatever error state they had. A passing field has its
        // error cleared and its text turned grey. A name of only spaces fails because it is
        // trimmed before the comparison.
        if (name_edit.text.toString().trim() == "") {
            name_input_layout.setError(resources.getString(R.string.name_invalid))
            return false
        } else {
            name_edit.setTextColor(resources.getColor(R.color.edit_grey))
            name_input_layout.setError(null)
        }
        if (!validateEmail(email_edit.text.toString().trim())) {
            email_input_layout.setError(resources.getString(R.string.email_invalid))
            email_edit.setTextColor(resources.getColor(R.color.exception_color))
            return false
        } else {
            email_edit.setTextColor(resources.getColor(R.color.edit_grey))
            email_input_layout.setError(null)
        }
        // Length is checked before spaces. "abc" (3 characters) gets the six-character message,
        // while "abc de" (6 characters) passes the length check and gets the space message.
        if (pass_edit.text.toString().length < 6) {
            password_input_layout.setError(resources.getString(R.string.password_invalid_6ch))
            return false
        } else if (pass_edit.text.toString().contains(" ")) {
            password_input_layout.setError(resources.getString(R.string.password_invalid_space))
            return false
        } else {
            pass_edit.setTextColor(resources.getColor(R.color.edit_grey))
            password_input_layout.setError(null)
        }
        // The comparison is exact with no trimming, so "secret1" against "secret1 " fails.
        if (pass_edit.text.toString() != confirm_edit.text.toString()) {
            confirm_input_layout.setError(resources.getString(R.string.confirm_invalid))
            return false
        } else {
            confirm_edit.setTextColor(resources.getColor(R.color.edit_grey))
            confirm_input_layout.setError(null)
        }
        return true
    }

    private fun isValidPassword(password: CharSequence): Boolean {
        if (password.length < 6 || ' ' in password)
            return false
        return true
    }

    private fun initEditFocusListener() {
        // Each listener disables its field's error display when the field gains focus and
        // re-checks it on focus loss with the same rule as validateFields. A field that is valid
        // on focus loss keeps the error display it lost on focus gain disabled.
        name_edit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                name_input_layout.setErrorEnabled(false)
            } else {
                if (name_edit.text.toString().trim() == "") {
                    name_input_layout.setErrorEnabled(true)
                    name_input_layout.setError(resources.getString(R.string.name_invalid))
                }
            }
        }

        // Unlike the other listeners, this one also recolours the text: grey on focus and when
        // valid, the exception colour when invalid.
        email_edit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                email_edit.setTextColor(resources.getColor(R.color.edit_grey))
                email_input_layout.setErrorEnabled(false)
            } else {
                if (!validateEmail(email_edit.text.toString().trim())) {
                    email_input_layout.setErrorEnabled(true)
                    email_input_layout.setError(resources.getString(R.string.email_invalid))
                    email_edit.setTextColor(resources.getColor(R.color.exception_color))
                } else {
                    email_edit.setTextColor(resources.getColor(R.color.edit_grey))
                }
            }
        }

        pass_edit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                password_input_layout.setErrorEnabled(false)
            } else {
                if (pass_edit.text.toString().length < 6) {
                    password_input_layout.setErrorEnabled(true)
                    password_input_layout.setError(resources.getString(R.string.password_invalid_6ch))
                } else if (pass_edit.text.toString().contains(" ")) {
                    password_input_layout.setErrorEnabled(true)
                    password_input_layout.setError(resources.getString(R.string.password_invalid_space))
                }
            }
        }

        confirm_edit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                confirm_input_layout.setErrorEnabled(false)
            } else {
                // The mismatch is checked only when the confirmation field loses focus. Editing
                // the password afterwards does not flag a mismatch until validateFields runs or
                // this field loses focus again.
                if (pass_edit.text.toString() != confirm_edit.text.toString()) {
                    confirm_input_layout.setErrorEnabled(true)
                    confirm_input_layout.setError(resources.getString(R.string.confirm_invalid))
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the dialog shown by onSignUpClick so it does not stay up after the fragment
        // detaches.
        loadingDialog?.hideDialog()
    }

    /**
     * Implemented by the host context. It receives the form values after validation, with uri
     * empty when no photo was chosen.
     */
    interface SignUpFragmentListener {
        fun onSignUpCLick(name: String, email: String, pass: String, uri: String)
    }
}
