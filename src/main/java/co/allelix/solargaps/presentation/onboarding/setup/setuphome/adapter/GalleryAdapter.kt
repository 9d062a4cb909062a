/*
 * Feeds a list of photo items into a RecyclerView. Each row inflates the gallery_item layout and
 * gets a GalleryViewHolder that shares the one click listener given here. Binding passes the
 * context, item and position to the holder, which decides how the row looks.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.allelix.solargaps.R
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.GalleryFragment

class GalleryAdapter(val context: Context, val list: List<GalleryFragment.PhotoRecyclerItem>, val clickListener: View.OnClickListener)
    : RecyclerView.Adapter<GalleryViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false)


        return GalleryViewHolder(view, clickListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The position is passed on because the holder styles one fixed position differently from the
     * rest.
     */
    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) { holder.bindViewHolder(context, list[position],position)
    }
}
