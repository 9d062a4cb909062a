/*
 * Draws one gallery row and reports clicks on its photo. It shows a border when the item is marked
 * chosen and decodes the item's drawable resource at reduced size into the photo view. It shows
 * the choose label and icon only for the row at position 8.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.GalleryFragment

class GalleryViewHolder(itemView: View, val clickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {


    fun bindViewHolder(contex: Context, recyclerItem: GalleryFragment.PhotoRecyclerItem, position: Int){

        // INVISIBLE rather than GONE keeps the border's layout space, so rows do not change size
        // when selection changes.
        if (recyclerItem.choosed){
            itemView.findViewById<ImageView>(R.id.borders_img).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.borders_img).visibility = View.INVISIBLE
        }

        val options = BitmapFactory.Options()
        // A sample size of 4 decodes a quarter of the width and height, so a 2000x1600 image
        // becomes 500x400, a sixteenth of the pixels.
        options.inSampleSize = 4

        // Both branches decode and show the same bitmap; they differ only in whether the label and
        // icon are visible.
        if (position != 8) {

            val bitmap = BitmapFactory.decodeResource(contex.resources, recyclerItem.resource, options)
            itemView.findViewById<ImageView>(R.id.photo_item_img).setImageBitmap(bitmap)

            itemView.findViewById<TextView>(R.id.gallery_choose_tv).visibility = View.INVISIBLE

            itemView.findViewById<ImageView>(R.id.gallery_icon).visibility = View.INVISIBLE
        } else {
            val bitmap = BitmapFactory.decodeResource(contex.resources, recyclerItem.resource, options)
            itemView.findViewById<ImageView>(R.id.photo_item_img).setImageBitmap(bitmap)

            itemView.findViewById<TextView>(R.id.gallery_choose_tv).visibility = View.VISIBLE

            itemView.findViewById<ImageView>(R.id.gallery_icon).visibility = View.VISIBLE
        }

        // Each bind sets a new listener that replaces the previous one. adapterPosition is read at
        // click time, so the tag holds the row's current position even if items moved since
        // binding.
        itemView.findViewById<ImageView>(R.id.photo_item_img).setOnClickListener { view -> view.tag = adapterPosition
        Log.i("onxGallery", "on item click"); clickListener.onClick(view)
        }

    }
}
