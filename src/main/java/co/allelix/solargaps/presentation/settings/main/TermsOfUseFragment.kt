/*
 * Shows the bundled terms text and passes back-button taps to the hosting activity. onViewCreated
 * first loads the raw terms resource into the text view, then wires the toolbar back image to the
 * listener, which is cast from the activity only on first use.
 */
package co.allelix.solargaps.presentation.settings.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.allelix.solargaps.R
import com.crashlytics.android.Crashlytics

class TermsOfUseFragment : Fragment() {

    /**
     * Cast lazily, so an activity that does not implement the interface is only noticed when the
     * back image is tapped.
     */
    val fragmentListener: TermsOfUseFragmentListener by lazy {
        activity as TermsOfUseFragmentListener
    }

    interface TermsOfUseFragmentListener {
        fun onBackClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(R.layout.terms_of_use_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Crashlytics.log(Log.DEBUG, "TermsOfUseFragment", " on view created")

        setTermsText()

        this.view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener {
            fragmentListener.onBackClick()
        }
    }

    private fun setTermsText() {
        with (resources) {
            val iStream = openRawResource(R.raw.terms)
            // Sizes the buffer from available() and fills it with one read; use closes the stream
            // afterwards.
            val out = iStream.use { ByteArray(it.available()).apply { it.read(this) } }
            val text = String(out)
            view!!.findViewById<TextView>(R.id.terms_tv).text = text
        }
    }

}
