/*
 * Lets the user pick a room picture from a preset photo grid, a preset color grid or the device
 * gallery, and reports the choice to the host activity. A toggle switches which list backs the
 * grid, and each switch rebuilds that list with nothing selected and creates a fresh adapter.
 * Tapping a preset tile marks only that item as chosen and stores its resource URI, which the Done
 * button later sends. Picking from the device gallery instead reports a file URI at once.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.adapter.GalleryAdapter

import com.savvyapps.togglebuttonlayout.ToggleButtonLayout

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class GalleryFragment : Fragment() {

    interface GalleryFragmentListener {

        fun onPhotoChoosed(resource: String)

        fun onBackClicked()
    }

    /**
     * Resolved on first use, so the host activity must implement this interface or that first call
     * fails with a ClassCastException.
     */
    val fragmentListener: GalleryFragmentListener by lazy { activity as GalleryFragmentListener }

    /**
     * Index 8 is the tile the click handler sends to the device gallery; the color list only has
     * indices 0 to 7, so it never reaches that branch.
     */
    val photosRaw = arrayListOf(
            R.drawable.flat,
            R.drawable.garage,
            R.drawable.house,
            R.drawable.bathroom,
            R.drawable.bedroom,
            R.drawable.cabinet,
            R.drawable.house,
            R.drawable.kitchen,
            R.drawable.choose_gallery3)

    val colorsRaw = arrayListOf(
            R.drawable.blue,
            R.drawable.yellow,
            R.drawable.red,
            R.drawable.light_blue,
            R.drawable.pink,
            R.drawable.orange,
            R.drawable.purple,
            R.drawable.green)

    /**
     * choosed is mutable so a click can flip it in place and redraw with notifyDataSetChanged
     * instead of building a new list.
     */
    data class PhotoRecyclerItem(
            var choosed: Boolean,
            var resource: Int)

    var rvList: List<PhotoRecyclerItem>? = null

    var adapter: GalleryAdapter? = null

    /**
     * Holds the URI of the last preset tapped; switching lists with the toggle does not clear it.
     */
    private var newImageUri: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.gallery_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
        initActionBar()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    private fun initActionBar() {
        view!!.findViewById<ImageView>(R.id.toolbar_back_btn_image).setOnClickListener {
            fragmentListener.onBackClicked()
        }

        view!!.findViewById<TextView>(R.id.toolbar_done_tv).setOnClickListener {
            // Sends the last selected preset URI, or an empty string if no preset has been tapped
            // yet.
            fragmentListener.onPhotoChoosed(newImageUri ?: "")
        }

        view!!.findViewById<TextView>(R.id.toolbar_title_tv).text = context!!.getString(R.string.gallery)
    }

    private fun initButtons() {
        val toggleButton: ToggleButtonLayout = view!!.findViewById(R.id.toggle_button_layout)

        Log.i("onxGallery", "id " + toggleButton.id)

        // Starts on the photo side to match the list built next.
        view!!.findViewById<ToggleButtonLayout>(R.id.toggle_button_layout).setToggled(R.id.toggle_left, true)

        // Must run before initRv, which does nothing while rvList is null.
        generatePhotoList()
        initRv()

        // isOn is not checked, so any toggle event for a side rebuilds that side's list and drops
        // the current highlight.
        view!!.findViewById<ToggleButtonLayout>(R.id.toggle_button_layout).setOnToggledListener { toggleableView, isOn ->
            if (toggleableView.id == R.id.toggle_left) {
                generatePhotoList()
                initRv()
            } else if (toggleableView.id == R.id.toggle_right){
                generateColorList()
                initRv()
            }

        }
    }

    fun initRv() {

        if (rvList != null) {

            Log.i("onxGallery", "init adapter")

            // A new adapter wraps whichever list rvList holds now, and the click handler reads the
            // tapped tile's position from the view tag.
            adapter = GalleryAdapter(context!!, rvList!!, View.OnClickListener {

                    Log.i("onxGallery", "click " + it.tag as Int)

                    // The last tile opens the device gallery instead of selecting a preset
                    if (it.tag as Int == 8) {
                        callGalleryIntent()
                    } else {
                        resetChoosed()
                        // A tag of -1 clears every highlight without storing a new URI.
                        if (it.tag as Int != -1) {
                            rvList!![it.tag as Int].choosed = true
                        }

                        rvList?.forEach {
                            Log.i("onxChoosed", it.choosed.toString())
                        }

                        if (it.tag as Int != -1) {
                            newImageUri = getURLForResource(rvList!![it.tag as Int].resource)
                        }

                        adapter?.notifyDataSetChanged()
                    }
            })
            view!!.findViewById<RecyclerView>(R.id.photos_rv).adapter = adapter
            // Three columns, so the nine photo tiles fill three rows.
            view!!.findViewById<RecyclerView>(R.id.photos_rv).layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        }
    }

    fun getURLForResource(resourceId: Int): String = "android.resource://" + R::class.java.`package`!!.name + "/" + resourceId

    fun resetChoosed() {
        rvList?.forEach { it.choosed = false }
    }

    fun callGalleryIntent() {
        EasyImage.openGallery(this, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        EasyImage.handleActivityResult(requestCode, resultCode, data, activity, object : DefaultCallback() {
            override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                fragmentListener.onPhotoChoosed("file://" + imageFile?.path)
            }
        })
    }

    /**
     * Every item starts unchosen, so regenerating the list discards any earlier highlight.
     */
    fun generatePhotoList() {
        val photos = arrayListOf<PhotoRecyclerItem>()
        for (i in 0 until photosRaw.size) {
            photos.add(PhotoRecyclerItem(false, photosRaw[i]))
        }

        rvList = photos
    }

    fun generateColorList() {
        val colors = arrayListOf<PhotoRecyclerItem>()
        for (i in 0 until colorsRaw.size) {
            colors.add(PhotoRecyclerItem(false, colorsRaw[i]))
        }

        rvList = colors
    }
}
