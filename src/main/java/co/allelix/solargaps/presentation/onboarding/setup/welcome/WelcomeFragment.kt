/*
 * Shows one onboarding progress screen whose look depends on a step index passed in the fragment
 * arguments. Steps before the current one get a check icon, later steps get grey labels, and the
 * main button is labelled after the current step. newInstance packs the step and a boolean flag
 * into a Bundle, and onViewCreated then wires all click listeners before applying the step's
 * layout. Each user action writes a Crashlytics log line and is then forwarded to the hosting
 * activity, which must implement WelcomeFragmentListener. Every view lookup uses view!! and
 * context!!, so these methods rely on being called while the fragment's view exists.
 */
package co.allelix.solargaps.presentation.onboarding.setup.welcome

import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.allelix.solargaps.R
import co.allelix.solargaps.extensions.configureTransparentStatusBar
import com.crashlytics.android.Crashlytics

class WelcomeFragment : Fragment() {

    /**
     * The cast runs lazily, on the first click, so a host activity that does not implement
     * WelcomeFragmentListener fails with a ClassCastException at that moment rather than when the
     * fragment attaches.
     */
    private val fragmentListener by lazy {
        activity as WelcomeFragmentListener
    }

    /**
     * Read under the class's canonical name, the same key newInstance writes. arguments!! throws
     * if the fragment was created without a Bundle, and a missing key yields 0, which is
     * INSTALLATION_STEP.
     */
    val currentStep: Int by lazy {
        arguments!!.getInt(WelcomeFragment::class.java.canonicalName)
    }

    /**
     * Read under CANCEL_BTN. It decides whether the cancel button is shown and which text the
     * setup-home label gets.
     */
    val isHomeExist: Boolean by lazy {
        arguments!!.getBoolean(CANCEL_BTN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.welcome_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached first, and resolveStep then adjusts enabled state, icons and
        // texts for the current step. The connect step's skip listener is added only inside
        // resolveStep.
        initButtons()
        resolveStep()
    }

    private fun resolveStep() {
        when (currentStep) {
            INSTALLATION_STEP -> configureInstallationStep()
            SETUP_HOME_STEP -> configureSetupHomeStep()
            CONNECT_STEP -> configureConnectStep()
            SETUP_WIFI_STEP -> configureSetupWifiStep()
            // Any value outside 0..4 falls through to the final layout, so a step of 7 looks
            // exactly like FINAL_STEP.
            FINAL_STEP -> configurFinalStep()
            else -> configurFinalStep()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first, so the transparent status bar is applied
        // again each time the fragment comes back to the foreground.
        configureTransparentStatusBar(activity!!)
    }

    // ==============================================================================================
    //
    //  User land methods
    //
    // ==============================================================================================

    private fun initButtons() {
        // When the flag is false, nothing changes here: the cancel button keeps whatever
        // visibility the layout gives it, and the label keeps its default text.
        if (isHomeExist) {
            view!!.findViewById<TextView>(R.id.cancel_installation_tv_btv)
                .visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.setup_home_tv)
                .text = context?.getString(R.string.select_room)
        }
        // This listener is attached whether or not the button was made visible above.
        view!!.findViewById<TextView>(R.id.cancel_installation_tv_btv)
            .setOnClickListener {
                Crashlytics.log(3, "WelcomeFragment", "cancel installation button clicked")
                fragmentListener.onCancelClick()
            }
        // The group listeners are registered for every step. The configure methods then call
        // setEnabled(false) on the groups that are not current.
        view!!.findViewById<Group>(R.id.installation_group)
            .setOnClickListener {
                Crashlytics.log(3, "WelcomeFragment", "Start installation clicked")
                fragmentListener.onInstallationClick()
            }
        view!!.findViewById<Group>(R.id.setup_home_group)
            .setOnClickListener {
                Crashlytics.log(3, "WelcomeFragment", "Start to setup home clicked")
                fragmentListener.onSetupHomeClick()
            }
        view!!.findViewById<Group>(R.id.connect_group)
            .setOnClickListener {
                Crashlytics.log(3, "WelcomeFragment", "Start to connect clicked")
                fragmentListener.onConnectClick()
            }
        view!!.findViewById<Group>(R.id.setup_wifi_group)
            .setOnClickListener {
                Crashlytics.log(3, "WelcomeFragment", "Start to setup Wifi")
                fragmentListener.onSetUpWifiClick()
            }
        // The main button has no fixed target. resolveSetupButton decides the callback from
        // currentStep each time the button is clicked.
        view!!.findViewById<Button>(R.id.start_setup_btn)
            .setOnClickListener {
                resolveSetupButton()
            }
    }

    /**
     * Maps each step to its own callback, matching the label set by resolveStep. For example, step
     * 1 produces a "start" + setup_home label and calls onSetupHomeClick. FINAL_STEP and unknown
     * values both call onFinishClick, but only the FINAL_STEP branch writes a log line.
     */
    private fun resolveSetupButton() {
        when (currentStep) {
            INSTALLATION_STEP -> {
                Crashlytics.log(3, "WelcomeFragment", "Start installation clicked")
                fragmentListener.onInstallationClick()
            }
            SETUP_HOME_STEP -> {
                Crashlytics.log(3, "WelcomeFragment", "Start to setup home clicked")
                fragmentListener.onSetupHomeClick()
            }
            CONNECT_STEP -> {
                Crashlytics.log(3, "WelcomeFragment", "Start to connect clicked")
                fragmentListener.onConnectClick()
            }
            SETUP_WIFI_STEP -> {
                Crashlytics.log(3, "WelcomeFragment", "Start to setup Wifi")
                fragmentListener.onSetUpWifiClick()
            }
            FINAL_STEP -> {
                Crashlytics.log(3, "WelcomeFragment", "Finish onboarding clicked (get started)")
                fragmentListener.onFinishClick()
            }
            else -> fragmentListener.onFinishClick()
        }
    }

    /**
     * Step 0: the three later groups are disabled and their labels turned grey, while the
     * installation group is left untouched. The button text is the "start" string, a space, and
     * the installation string.
     */
    private fun configureInstallationStep() {
        view!!.findViewById<Group>(R.id.setup_home_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.connect_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_wifi_group)
            .setEnabled(false)
        view!!.findViewById<TextView>(R.id.setup_home_tv)
            .setTextColor(ContextCompat.getColor(context!!, R.color.circle_gray))
        view!!.findViewById<TextView>(R.id.connect_tv)
            .setTextColor(ContextCompat.getColor(context!!, R.color.circle_gray))
        view!!.findViewById<TextView>(R.id.setup_wifi_tv)
            .setTextColor(ContextCompat.getColor(context!!, R.color.circle_gray))
        val buttonText =
            context!!.getString(R.string.start) + " " + context!!.getString(R.string.installation)
        view!!.findViewById<Button>(R.id.start_setup_btn)
            .text = buttonText
    }

    /**
     * Step 1: installation gets the check icon, the connect and Wi-Fi labels go grey, and every
     * group except setup-home is disabled.
     */
    private fun configureSetupHomeStep() {
        view!!.findViewById<Group>(R.id.installation_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.connect_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_wifi_group)
            .setEnabled(false)
        view!!.findViewById<ImageView>(R.id.installation_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<TextView>(R.id.connect_tv)
            .setTextColor(ContextCompat.getColor(context!!, R.color.circle_gray))
        view!!.findViewById<TextView>(R.id.setup_wifi_tv)
            .setTextColor(ContextCompat.getColor(context!!, R.color.circle_gray))
        val buttonText =
            context!!.getString(R.string.start) + " " + context!!.getString(R.string.setup_home)
        view!!.findViewById<Button>(R.id.start_setup_btn)
            .text = buttonText
    }

    /**
     * Step 2: the first two steps get check icons and only the Wi-Fi label goes grey. This is the
     * only step that shows the skip button and gives it a listener.
     */
    private fun configureConnectStep() {
        view!!.findViewById<Group>(R.id.installation_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_home_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_wifi_group)
            .setEnabled(false)
        view!!.findViewById<ImageView>(R.id.installation_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<ImageView>(R.id.setup_home_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<TextView>(R.id.setup_wifi_tv)
            .setTextColor(ContextCompat.getColor(context!!, R.color.circle_gray))
        val buttonText =
            context!!.getString(R.string.start) + " " + context!!.getString(R.string.connect)
        view!!.findViewById<Button>(R.id.start_setup_btn)
            .text = buttonText
        view!!.findViewById<TextView>(R.id.skip_btn)
            .visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.skip_btn)
            .setOnClickListener {
                Crashlytics.log(3, "WelcomeFragment", "skip button clicked")
                fragmentListener.onSkipClik()
            }
    }

    /**
     * Step 3: the first three steps get check icons. No label is greyed, because no step follows
     * this one except the final screen.
     */
    private fun configureSetupWifiStep() {
        view!!.findViewById<Group>(R.id.installation_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_home_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.connect_group)
            .setEnabled(false)
        view!!.findViewById<ImageView>(R.id.installation_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<ImageView>(R.id.setup_home_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<ImageView>(R.id.connect_check)
            .setImageResource(R.drawable.checked_icon)
        val buttonText =
            context!!.getString(R.string.start) + " " + context!!.getString(R.string.setup_wifi)
        view!!.findViewById<Button>(R.id.start_setup_btn)
            .text = buttonText
    }

    /**
     * Used for step 4 and for any unknown step. It disables all four groups, checks all four
     * icons, and replaces the heading and subtitle texts with the completion messages.
     */
    private fun configurFinalStep() {
        view!!.findViewById<Group>(R.id.installation_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_home_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.connect_group)
            .setEnabled(false)
        view!!.findViewById<Group>(R.id.setup_wifi_group)
            .setEnabled(false)
        view!!.findViewById<ImageView>(R.id.installation_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<ImageView>(R.id.setup_home_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<ImageView>(R.id.connect_check)
            .setImageResource(R.drawable.checked_icon)
        view!!.findViewById<ImageView>(R.id.setup_wifi_check)
            .setImageResource(R.drawable.checked_icon)
        val buttonText = context!!.getString(R.string.start) + " " + context!!.getString(R.string.great)
        view!!.findViewById<Button>(R.id.start_setup_btn)
            .text =  buttonText
        view!!.findViewById<TextView>(R.id.welcome_tv)
            .text = context!!.getString(R.string.you_are_great)
        view!!.findViewById<TextView>(R.id.lets_start_tv)
            .text = context!!.getString(R.string.lets_start_use_blinds)
    }


    /**
     * Implemented by the host activity. There is one callback for each clickable control;
     * onSkipClik is reachable only at CONNECT_STEP and onCancelClick only through the cancel
     * button.
     */
    interface WelcomeFragmentListener {

        fun onInstallationClick()

        fun onSetupHomeClick()

        fun onConnectClick()

        fun onSetUpWifiClick()

        fun onFinishClick()

        fun onSkipClik()

        fun onCancelClick()
    }

    companion object {
        /**
         * Bundle key for the boolean that newInstance writes and isHomeExist reads.
         */
        val CANCEL_BTN = "cancel_btn"
        /**
         * The step values are ordered by progress: at step n, the configure method checks the
         * icons of every step below n.
         */
        val INSTALLATION_STEP = 0
        val SETUP_HOME_STEP = 1
        val CONNECT_STEP = 2
        val SETUP_WIFI_STEP = 3
        val FINAL_STEP = 4


        /**
         * Builds the argument Bundle: step goes under the canonical class name and isHome under
         * CANCEL_BTN. Creating the fragment any other way leaves arguments null, so the lazy
         * properties throw on first access.
         */
        fun newInstance(step: Int, isHome: Boolean): WelcomeFragment {
            val bundle = Bundle()
            bundle.apply {
                putInt(WelcomeFragment::class.java.canonicalName, step)
                putBoolean(CANCEL_BTN, isHome)
            }
            return WelcomeFragment().apply {
                arguments = bundle
            }
        }
    }
}
