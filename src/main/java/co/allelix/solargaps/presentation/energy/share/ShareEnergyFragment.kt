/*
 * Turns a stored energy amount into phone charges, fridge days or lamp hours, and lets the user
 * share the resulting card as a PNG. newInstance puts the energy in the arguments, and
 * onViewCreated then sets up the horizontal card list, the toolbar, the initial phone type and the
 * share buttons. A card click updates the cards selection flags and redraws the text and images
 * through setType. Sharing draws the card view into a bitmap, writes it to the external cache and
 * opens a chooser with a FileProvider URI.
 */
package co.allelix.solargaps.presentation.energy.share

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import co.allelix.solargaps.R
import io.reactivex.Completable
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat

class ShareEnergyFragment : Fragment() {

    /**
     * The host activity is cast on first access, so an activity that does not implement the
     * listener throws ClassCastException at the first back click.
     */
    val fragmentListener: ShareEnergyFragmentListener by lazy { activity as ShareEnergyFragmentListener }

    /**
     * This is null only when arguments is null; if the arguments lack the key, Bundle.getDouble
     * returns 0.0.
     */
    val energy: Double? by lazy { arguments?.getDouble(ENERGY_KEY) }

    private var adapter: ShareEnergyAdapter? = null

    /**
     * Holds one selection flag per card, indexed by the type constants, in the list handed to the
     * adapter.
     */
    private val cards = mutableListOf<Boolean>()


    companion object {

        val PHONE_CHARGE_TYPE = 0
        val FRIDGE_TYPE = 1
        val FLOOR_LAMP_TYPE = 2
        val ENERGY_KEY = "energyKey"

        val PHONE_CONSUMPTION = 5.4
        val FRIDGE_DAY_CONSUMPTION = 2400
        val LAMP_CONSUMPTION = 40

        fun newInstance(energy: Double) = ShareEnergyFragment()
                .apply {
                    arguments = Bundle()
                            .apply { putDouble(ENERGY_KEY, energy) }
                }

        // first is the small icon and second is the large card image; an unknown type yields
        // resource id 0 for both.
        fun getDrawablesForType(type: Int): Pair<Int, Int> {
            return when (type) {
                PHONE_CHARGE_TYPE -> Pair(R.drawable.share_battery, R.drawable.share_phone_card)
                FRIDGE_TYPE -> Pair(R.drawable.fridge, R.drawable.share_fridge_card)
                FLOOR_LAMP_TYPE -> Pair(R.drawable.lamp, R.drawable.share_lamp_card)
                else -> Pair(0, 0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.share_energy_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        setUpToolbar()
        // Phone is the starting type, which matches the first card being preselected by resetList.
        setType(PHONE_CHARGE_TYPE)
        setUpButton()
    }

    private fun setUpButton() {
        view!!.findViewById<Button>(R.id.share_btn).setOnClickListener { shareImage() }
        view!!.findViewById<TextView>(R.id.toolbar_done_tv).setOnClickListener { shareImage() }
    }

    private fun setupRv() {
        resetList()
        val context = requireContext()
        adapter = ShareEnergyAdapter(
                context,
                cards,
                View.OnClickListener {
                    // The clicked view's tag must hold an Int type constant, or this cast throws.
                    val type = it.tag as Int
                    setChecked(type)
                    setType(type)
                    adapter?.notifyDataSetChanged()
                }
        )
        view!!.findViewById<RecyclerView>(R.id.cards_rv).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@ShareEnergyFragment.adapter
        }
    }

    /**
     * For position 1 the flags become [false, true, false]; a position outside 0..2 clears every
     * flag.
     */
    private fun setChecked(position: Int) {
        for (i in 0 until cards.size) {
            cards[i] = i == position
        }
    }

    private fun resetList() {
        // Clearing first keeps the list at three entries, one per type, if setupRv runs again.
        cards.clear()
        cards.add(true)
        cards.add(false)
        cards.add(false)
    }

    private fun setType(type: Int) {
        // Formats to two decimals, so 12.5 is shown as "12.50 w".
        view!!.findViewById<TextView>(R.id.energy_tv).text = "${DecimalFormat("0.00").format(energy)} w"
        view!!.findViewById<ImageView>(R.id.share_icon_img).setImageDrawable(ContextCompat.getDrawable(requireContext(), getDrawablesForType(type).first))
        view!!.findViewById<TextView>(R.id.charges_tv).text = calculateForType(type)
        view!!.findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(requireContext(), getDrawablesForType(type).second))
    }

    private fun calculateForType(type: Int): String {
        return when (type) {
            // Each type divides energy by its rate: 10.8 / 5.4 gives "2.00" phone charges, 4800 /
            // 2400 gives 2.00 fridge days and 80 / 40 gives 2.00 lamp hours.
            PHONE_CHARGE_TYPE -> "${DecimalFormat("0.00").format((energy ?: 0.0) / PHONE_CONSUMPTION)} ${resources.getString(R.string.full_phone_charges)}"
            FRIDGE_TYPE -> "${DecimalFormat("0.00").format((energy ?: 0.0) / FRIDGE_DAY_CONSUMPTION)} ${resources.getString(R.string.days_of_working_fridge)}"
            FLOOR_LAMP_TYPE -> "${DecimalFormat("0.00").format((energy ?: 0.0) / LAMP_CONSUMPTION)} ${resources.getString(R.string.hours_of_working_lamp)}"
            else -> ""
        }
    }

    private fun setUpToolbar() {
        view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener { fragmentListener.onBackClick() }
        view!!.findViewById<TextView>(R.id.toolbar_title_tv).text = resources.getString(R.string.energy)
        view!!.findViewById<TextView>(R.id.toolbar_done_tv).text = resources.getString(R.string.share)
        view!!.findViewById<TextView>(R.id.toolbar_done_tv).setOnClickListener { shareImage() }
    }

    @SuppressLint("CheckResult")
    private fun shareImage() {
        // No scheduler is set, so the callable runs at once on the calling thread, here the click
        // handler's thread; an exception rethrown by shareImageUri reaches the error consumer and
        // is logged.
        Completable
                .fromCallable {
                    shareImageUri(loadBitmapFromView(view!!.findViewById<ConstraintLayout>(R.id.card_view)))
                    return@fromCallable Completable.complete()
                }
                .subscribe(
                        { Log.i("onxShareImage", "complete") },
                        { e -> Log.i("onxShareImage", "err $e") }
                )
    }

    fun loadBitmapFromView(v: View): Bitmap {
        // The bitmap matches the view's current size, so the view must already be laid out,
        // because createBitmap throws when the width or height is 0.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    private fun shareImageUri(bitmap: Bitmap) {
        try {
            val context = requireActivity()
            // Uses a fixed name, so each share overwrites the previous image.
            val file = File(context.externalCacheDir, "share.png")
            val fOut = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
            fOut.close()
            file.setReadable(true, false)
            val intent = Intent(Intent.ACTION_SEND)
            // getUriForFile throws IllegalArgumentException unless a provider registered with this
            // authority covers the cache path.
            val imageUri = FileProvider.getUriForFile(context, "co.allelix.solargaps.share.provider", file)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.type = "image/png"
            startActivity(Intent.createChooser(intent, "Share card via"))
        } catch (e: Exception) {
            e.printStackTrace()
            context?.let { Toast.makeText(it, "Could not share card", Toast.LENGTH_SHORT).show() }
            throw e
        }

    }

    interface ShareEnergyFragmentListener {
        fun onBackClick()
    }
}
