/*
 * Pager adapter that turns each InstallationPageModel into a page showing an image and a text.
 * instantiateItem inflates a page, binds the adapter's fields to it, fills them and adds the page
 * to the container. The page view is also the key: isViewFromObject matches by equality and
 * destroyItem removes it.
 */
package co.allelix.solargaps.presentation.onboarding.setup.installation

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import co.allelix.solargaps.R
import co.allelix.solargaps.data.entity.welcome.InstallationPageModel

class InstallationPagerAdapter(val context: Context, val pageModelList: List<InstallationPageModel>) : PagerAdapter() {

    var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return pageModelList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val v: View = inflater.inflate(R.layout.installation_swipe_item, view, false)
        // Binding targets this adapter, so instImg and instTxt are repointed on every call and end
        // up referring to the most recently created page, not the visible one.
        ButterKnife.bind(this, v)

        instImg.setImageResource(pageModelList[position].image)
        instTxt.text = pageModelList[position].installationText
        view.addView(v, 0)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * These fields are set only by ButterKnife.bind. Reading them before the first instantiateItem
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.installation_item_img)
    lateinit var instImg: ImageView
    @BindView(R.id.installation_item_tv)
    lateinit var instTxt: TextView
}
