/*
 * Shows the onboarding installation step: the layout is inflated, then once the view exists the
 * toolbar title is set, three buttons are wired and a pager is filled with its pages. Each click
 * is logged to Crashlytics and then forwarded to the host context, cast to
 * InstallationFragmentListener. Both init methods use view!!, so they must only run after
 * onCreateView has returned the layout.
 */
package co.allelix.solargaps.presentation.onboarding.setup.installation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.welcome.InstallationPageModel

import com.crashlytics.android.Crashlytics

import me.relex.circleindicator.CircleIndicator

class InstallationFragment : Fragment() {

    // the host context is expected to implement the listener
    val fragmentListener by lazy { context as InstallationFragmentListener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.installation_fragment, container, false)

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The call order does not matter, because each method looks up its own views in the
        // already-inflated layout.
        initActionBar()
        initPager()
    }
    //endregion

    //region views init
    private fun initActionBar() {
        view!!.findViewById<TextView>(R.id.toolbar_title_tv).text = context?.getText(R.string.installation)

        view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image)
                .setOnClickListener {
                    Crashlytics.log(Log.DEBUG, "InstallationFragment", "back from Installation step button clicked")
                    fragmentListener.onInstallationBackButtonClick()
                }

        view!!.findViewById<TextView>(R.id.toolbar_done_tv)
                .setOnClickListener {
                    Crashlytics.log(Log.DEBUG, "InstallationFragment", "Done button clicked")
                    fragmentListener.onInstallationDoneButtonClick()
                }

        view!!.findViewById<Button>(R.id.gear_already_inst_btn)
                .setOnClickListener {
                    Crashlytics.log(Log.DEBUG, "InstallationFragment", "\"already installed\" button clicked")
                    // This calls the same callback as the Done text, so the host cannot tell the
                    // two buttons apart.
                    fragmentListener.onInstallationDoneButtonClick()
                }
    }

    private fun initPager() {
        val installationPageModelsList = ArrayList<InstallationPageModel>()

        // Only one model is built, so the pager holds a single page and the indicator shows one
        // dot. More steps need more models added to this list.
        val installationText1 = resources.getString(R.string.installation1)
        installationPageModelsList.add(InstallationPageModel(R.drawable.installation1, installationText1))

        view!!.findViewById<ViewPager>(R.id.installation_viewpager).adapter =
                InstallationPagerAdapter(context!!, installationPageModelsList)
        // The adapter is assigned on the line above first, so the indicator is bound to a pager
        // that already has its page count.
        view!!.findViewById<CircleIndicator>(R.id.installation_indicator).setViewPager(view!!.findViewById(R.id.installation_viewpager))
    }
    //endregion

    //region callback
    interface InstallationFragmentListener {
        fun onInstallationBackButtonClick()
        fun onInstallationDoneButtonClick()
    }
    //endregion

    companion object {
        private var currentPage: Int = 0
    }
}
