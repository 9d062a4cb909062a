/*
 * Shows the settings home screen: the profile avatar, name and email, a badge counting blinds that
 * need updates, and rows that either go to the host activity or open the Zendesk help and request
 * screens. On view creation it injects the presenter with Dagger and attaches itself as the view.
 * It then shows the cached avatar and asks the presenter for a fresh one, which arrives in
 * onAvatarDownloaded and replaces the cache entry. The host must be a DashboardActivity that
 * implements SettingsMainFragmentListener, because several casts here assume both.
 */
package co.allelix.solargaps.presentation.settings.main

import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.GapsApp
import co.allelix.solargaps.R
import co.allelix.solargaps.extensions.PROFILE_IMAGE_CACHE_KEY
import co.allelix.solargaps.extensions.getEmail
import co.allelix.solargaps.extensions.getName
import co.allelix.solargaps.presentation.dashboard.DashboardActivity
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainComponent
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainModule

import com.crashlytics.android.Crashlytics

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_settings_fragment.view.*

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

class SettingsMainFragment : Fragment(), SettingsMainPresenter.SettingsMainView {

    /**
     * Null when GapsApp.appComponent is null, in which case inject is skipped and the lateinit
     * presenter stays unset.
     */
    val component: SettingsMainComponent? by lazy {
        GapsApp.appComponent?.provideSettingsMainComponent(SettingsMainModule())
    }
    @Inject
    lateinit var presenter: SettingsMainPresenter<SettingsMainPresenter.SettingsMainView>

    /**
     * Resolved on the first click, so a host that does not implement the listener fails then with
     * a ClassCastException, not at attach time.
     */
    val fragmentListener: SettingsMainFragmentListener by lazy { activity as SettingsMainFragmentListener }

    /**
     * Null when the fragment was built without newInstance arguments; setUpFields treats null and
     * empty the same.
     */
    val needUpdateBlindsSerialsList: ArrayList<String>? by lazy { arguments?.getStringArrayList(NEED_UPDATE_BLINDS_KEY) }

    companion object {
        const val NEED_UPDATE_BLINDS_KEY = "need_update_blinds_key"

        /**
         * Stores the serial list in the arguments Bundle, so the fragment gets the same list back
         * when it is re-created.
         */
        fun newInstance(needUpdateBlindsSerialsList: ArrayList<String>): SettingsMainFragment {
            val fragment = SettingsMainFragment()

            val args = Bundle()
            args.putStringArrayList(NEED_UPDATE_BLINDS_KEY, needUpdateBlindsSerialsList)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.main_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because initAvatar calls the presenter that injection sets and setView
        // attaches.
        daggerInit()
        initAvatar()
        setUpButtons()
        setUpFields()

//     Crash reports part
        Crashlytics.log(Log.DEBUG, "SettingsMainFragment", " on view created")
//     End of Crash reports part
    }

    private fun initAvatar() {
        // Shows the cached bitmap at once, so the avatar is visible while the download runs.
        val cachedAvatarBitmap = ((activity as DashboardActivity).application as GapsApp).cacheImage.getBitmapFromCache(PROFILE_IMAGE_CACHE_KEY)
        view!!.profile_img.setImageBitmap(cachedAvatarBitmap)
        // The result comes back asynchronously through onAvatarDownloaded.
        presenter.downloadAvatar()
    }

    private fun setUpFields() {
        // With three serials the icon and counter show "3"; with null or an empty list both are
        // INVISIBLE, so their layout space is kept.
        if (needUpdateBlindsSerialsList != null && !needUpdateBlindsSerialsList!!.isEmpty()) {
            view!!.updates_attention_img.visibility = View.VISIBLE
            view!!.count_of_blinds_to_update_tv.visibility = View.VISIBLE
            view!!.count_of_blinds_to_update_tv.text = needUpdateBlindsSerialsList!!.size.toString()
        } else {
            view!!.updates_attention_img.visibility = View.INVISIBLE
            view!!.count_of_blinds_to_update_tv.visibility = View.INVISIBLE
        }

        view!!.name_tv.text = context?.getName()
        view!!.email_tv.text = context?.getEmail()

        // The version number is a fixed literal appended to the localized label, not read from the
        // build.
        view!!.version_code_tv.text = "${getString(R.string.app_version)} 1.4.2"
    }

    private fun setUpButtons() {
        view!!.drawer_button.setOnClickListener { (activity as DashboardActivity).openDrawer() }
        view!!.devices_linear.setOnClickListener {
            fragmentListener.onDevicesClick()
        }
        view!!.updates_linear.setOnClickListener {
            fragmentListener.onUpdatesClick()
        }
        view!!.edit_image.setOnClickListener {
            fragmentListener.onEditProfileClick()
        }
        view!!.log_out_button.setOnClickListener {
            fragmentListener.onLogOutClick()
        }
        view!!.terms_linear.setOnClickListener {
            fragmentListener.onTermsClick()
        }
        view!!.support_linear.setOnClickListener {
            createZendeskTickets()
        }
        view!!.help_linear.setOnClickListener {
            HelpCenterActivity.builder()
                    .show(activity as DashboardActivity)
        }
    }

//     Zendesk ticket part
    private fun createZendeskTickets() {

        // Passing this config to the request list makes any request started there carry this
        // subject and the android and mobile tags.
        val config = RequestActivity
                .builder()
                .withRequestSubject("Android ticket")
                .withTags("android", "mobile")
                .config()

        RequestListActivity.builder()
                .show(context!!, config)
    }

//     End of Zendesk tickets part

    override fun onAvatarDownloaded(image: ByteArray) {

        // BitmapFactory returns null for bytes it cannot decode, so the image view would then be
        // cleared.
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        // Safe calls are used because the download can finish after the view or activity is gone.
        view?.profile_img?.setImageBitmap(bitmap)
        (activity as? DashboardActivity)?.let { (it.application as GapsApp).cacheImage.writeToCache(PROFILE_IMAGE_CACHE_KEY, bitmap) }
    }

    private fun daggerInit() {
        component?.inject(this)
        presenter.setView(this)
    }

    /**
     * Implemented by the host activity, which handles each navigation the settings rows trigger.
     */
    interface SettingsMainFragmentListener {
        fun onResetButtonClick()
        fun onDevicesClick()
        fun onUpdatesClick()
        fun onEditProfileClick()
        fun onLogOutClick()
        fun onTermsClick()
    }
}
