/*
 * Shows the user's profile with editable name and email fields and a photo, and sends changes,
 * password changes and logout to the host activity. newInstance packs the starting values into the
 * arguments bundle, and the lazy properties read them back. onViewCreated fills the views and
 * attaches every listener through setUpButtons. A photo picked from the gallery comes back through
 * onActivityResult and is stored in currentImage, which the save handler reads later. The
 * change-password dialog is held in one field so that it can be dismissed when it is rebuilt or
 * when the fragment is destroyed.
 */
package co.allelix.solargaps.presentation.settings

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.extensions.PROFILE_IMAGE_CACHE_KEY
import co.allelix.solargaps.presentation.dashboard.DashboardActivity

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class EditProfileFragment : Fragment()
{
    companion object
    {

        // Stores the starting name, email and image bytes under the companion keys. The image may
        // be an empty array, and setUpButtons then skips decoding it.
        fun newInstance(name : String, email: String, image : ByteArray) : EditProfileFragment
        {
            val fragment = EditProfileFragment()
            val argu = Bundle()
            argu.putString(NAME_KEY, name)
            argu.putString(EMAIL_KEY, email)
            argu.putByteArray(PROFILE_IMAGE_KEY, image)
            fragment.arguments = argu
            return fragment
        }

        // These keys are shared by newInstance and the lazy properties, so a key changed on only
        // one side leaves that property null.
        val PROFILE_IMAGE_KEY = "profileImageKey"
        val NAME_KEY = "nameKey"
        val EMAIL_KEY = "emailKey"
    }
    /**
     * The cast runs on first use, not when the fragment attaches. A host that does not implement
     * the interface therefore fails only when a button is first clicked.
     */
    val fragmentListener : EditProfileFragmentListener by lazy {
        activity as EditProfileFragmentListener }

    /**
     * Holds the dialog last built by changePasswordAlertDiaolog, or null if none has been built
     * yet.
     */
    var dialog : AlertDialog? = null

    /**
     * Read once from the arguments, and null when there are no arguments or the key is missing.
     * The save handler compares the edited text against these original values.
     */
    val name : String? by lazy {
        arguments?.getString(NAME_KEY) }
    val email: String? by lazy {
        arguments?.getString(EMAIL_KEY) }
    val image : ByteArray? by lazy {
        arguments?.getByteArray(PROFILE_IMAGE_KEY) }

    var currentImage = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.edit_profile_fragment, container, false)
    }

    /**
     * setUpButtons dereferences view!!, and view is only set after onCreateView returns, so the
     * call must happen here rather than earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setUpButtons()
        // This runs after setUpButtons, so a cached bitmap, when there is one, is set last, over
        // any image decoded from the arguments.
        val bitmap = ((activity as DashboardActivity).application as GapsApp).cacheImage.
                getBitmapFromCache(PROFILE_IMAGE_CACHE_KEY)
        if (bitmap != null)
        {
            view.findViewById<CircleImageView>(R.id.profile_img).setImageBitmap(bitmap)
        }
    }

    /**
     * Every lookup goes through view!!, so calling this before the view exists throws.
     */
    private fun setUpButtons()
    {
        view!!.findViewById<TextInputEditText>(R.id.name_edit).setText(name)

        view!!.findViewById<TextInputEditText>(R.id.email_edit).setText(email)
        // The label starts hidden so the current email reads as plain text. The focus listener
        // turns the label back on while the field is being edited.
        view!!.findViewById<TextInputLayout>(R.id.email_edit_layout).isHintEnabled = false
        // While focused the field is cleared for typing; if left empty it falls back to the current email with an error
        view!!.findViewById<TextInputEditText>(R.id.email_edit).onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(p0: View? , hasFocus: Boolean)
            {
                if(hasFocus)
                {
                    view!!.findViewById<TextInputEditText>(R.id.email_edit).setText("")
                    view!!.findViewById<TextInputEditText>(R.id.email_edit).hint =
                            resources.getString(R.string.email)
                    view!!.findViewById<TextInputLayout>(R.id.email_edit_layout).isHintEnabled = true
                    view!!.findViewById<TextInputLayout>(R.id.email_edit_layout).isErrorEnabled = false
                }
                else
                {
                    // After focus is lost, the hint shows the original email. Text the user typed
                    // is kept, and only an empty field triggers the restore below.
                    view!!.findViewById<TextInputEditText>(R.id.email_edit).hint = email
                    val newEmail = view!!.findViewById<TextInputEditText>(R.id.email_edit).text.toString()
                    if(newEmail == "")
                    {
                        view!!.findViewById<TextInputLayout>(R.id.email_edit_layout).isHintEnabled = false
                        view!!.findViewById<TextInputEditText>(R.id.email_edit).setText(email)
                        view!!.findViewById<TextInputLayout>(R.id.email_edit_layout).isErrorEnabled = true
                        view!!.findViewById<TextInputLayout>(R.id.email_edit_layout).error = resources.getString(R.string.email_invalid)
                    }
                }
            }
        }

        view!!.findViewById<TextInputEditText>(R.id.email_edit).isEnabled = true

        view!!.findViewById<View>(R.id.add_photo_view).setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    // The request type 0 is passed through, and the picked file arrives later in
                    // onActivityResult.
                    EasyImage.openGallery(this@EditProfileFragment,0)
                }
            }
        )

        if(image?.isNotEmpty() == true)
        {
            // decodeByteArray returns null for bytes it cannot decode, and that null then clears
            // the image.
            view!!.findViewById<CircleImageView>(R.id.profile_img).setImageBitmap(BitmapFactory.decodeByteArray(image,0,image!!.size))
        }

        view!!.findViewById<Button>(R.id.log_out_button).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(p0: View?)
            {
                    fragmentListener.onLogOutClick()
            }
        })

        view!!.findViewById<LinearLayout>(R.id.change_password_linear).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(p0: View?)
            {
                    changePasswordAlertDiaolog()
            }
        })

        view!!.findViewById<ImageView>(R.id.drawer_button).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(p0: View?)
            {
                    // This handler only works when the host is a DashboardActivity. onViewCreated
                    // assumes the same thing.
                    val activity = activity as DashboardActivity
                    activity.openDrawer()

            }
        })

        // Only changed values are passed on; unchanged ones are null
        view!!.findViewById<TextView>(R.id.save_tv).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(p0: View?)
            {
                    // For example, with name "Ann" unchanged, email edited to "b@x" and no photo
                    // picked, the call is onSaveClick(null, "b@x", null). If the arguments held no
                    // name, null never equals the field text, so even an empty field is passed as
                    // "".
                    fragmentListener.onSaveClick(
                            if (name != view!!.findViewById<TextInputEditText>(R.id.name_edit).text.toString())
                                view!!.findViewById<TextInputEditText>(R.id.name_edit).text.toString() else null,
                            if(email != view!!.findViewById<TextInputEditText>(R.id.email_edit).text.toString())
                                view!!.findViewById<TextInputEditText>(R.id.email_edit).text.toString() else null,
                            if (currentImage != "") currentImage else null)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage reads the gallery result and calls onImagePicked with the chosen file.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this.activity,  object : DefaultCallback()
        {
            override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int)
            {
                currentImage = "file://" + imageFile?.path
                if(imageFile!= null) {
                    view!!.findViewById<CircleImageView>(R.id.profile_img).setImageURI(Uri.parse(imageFile.path))
                }
            }
        })
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the fragment.
        if(dialog != null)
        {
            dialog!!.dismiss()
        }
    }

    /**
     * Builds a new dialog on each click and dismisses any earlier one first. The positive button
     * gets a null handler here so that onShow can replace it.
     */
    private fun changePasswordAlertDiaolog()
    {
        if(dialog != null)
        {
            dialog!!.dismiss()
        }
        Log.i("passDialog", "ChangePass clicked")
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.change_password_alert_dialog,null)
        dialog = AlertDialog.Builder(context)
                .setView(view)
                .setTitle("Change Password")
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create()

        // Replaces the positive button's handler so the dialog stays open until the input is valid
        dialog!!.setOnShowListener(object : DialogInterface.OnShowListener
        {
            override fun onShow(dialogInterface: DialogInterface?)
            {
                dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(object: View.OnClickListener
                {
                    override fun onClick(p0: View?)
                    {
                        if(validate(view)) {
                            // Here view is the dialog's inflated layout, which shadows the
                            // fragment's view, so the password is read from the dialog.
                            fragmentListener.onChangePassword(view.findViewById<TextInputEditText>(R.id.change_pass_edit).text.toString())
                            dialog!!.dismiss()
                        }
                    }
                })
            }
        })

        if(dialog != null)
        {
            dialog!!.show()
        }
    }

    /**
     * Checks the length first, then whether the confirmation matches, and returns at the first
     * failure. For example, "abc"/"abc" fails with only the length error, "abcdef"/"abcdeg" fails
     * with the confirmation error, and "abcdef"/"abcdef" passes. It throws when view is null.
     */
    internal fun validate (view : View?): Boolean
    {
        if (!isValidPassword(view!!.findViewById<TextInputEditText>(R.id.change_pass_edit).text.toString()))
        {
            view.findViewById<TextInputLayout>(R.id.change_pass_input_layout).isErrorEnabled
            view.findViewById<TextInputLayout>(R.id.change_pass_input_layout).error = resources.getString(R.string.password_invalid_6ch)
            return false
        }
        else
        {
            // On success the field's colour is reset and any earlier error is cleared, so a
            // corrected entry no longer shows the old message.
            view.findViewById<TextInputEditText>(R.id.change_pass_edit).setTextColor(resources.getColor(R.color.edit_grey))
            view.findViewById<TextInputLayout>(R.id.change_pass_input_layout).error = null
        }
        if (view.findViewById<TextInputEditText>(R.id.change_password_confirm_edit).text.toString() !=
                view.findViewById<TextInputEditText>(R.id.change_pass_edit).text.toString()) {
            view.findViewById<TextInputLayout>(R.id.change_password_confirm_input_layout)
                    .error = resources.getString(R.string.confirm_invalid)
            return false
        } else {
            view.findViewById<TextInputEditText>(R.id.change_password_confirm_edit).
                    setTextColor(resources.getColor(R.color.edit_grey))
            view.findViewById<TextInputLayout>(R.id.change_password_confirm_input_layout).
                    error = null
        }

        return true
    }

    fun isValidPassword(password: CharSequence): Boolean
    {
        // Counts characters only: "12345" fails and "123456" passes.
        return password.length >= 6
    }


    /**
     * The host activity implements this interface. In onSaveClick, each null argument means that
     * value did not change.
     */
    public interface EditProfileFragmentListener
    {

        public fun onLogOutClick()

        public fun onChangePassword(password : String)

        public fun onSaveClick(name : String? , email : String?, image : String? )

    }

}
