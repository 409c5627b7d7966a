package com.garvanix.fragment.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.garvanix.bean.ImageData

/**
 * The gallery's pages: one image each, fitted to the screen, loaded with the fragment's Glide; a tap
 * on a page hides or shows the gallery's bars.
 */
class PictureAdapter(private val fragment: PictureFragment, private val pictures: List<ImageData>) : PagerAdapter() {

    override fun getCount(): Int = pictures.size

    /**
     * Each page's key is its ImageView, so instantiateItem returns the view and destroyItem
     * removes that same view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // Loading through the fragment's Glide ties the request to its lifecycle.
        Glide.with(fragment).load(pictures[position].imgUrl).into(image)
        // Every page toggles the same bars, whichever image is shown.
        image.setOnClickListener { fragment.toggleUI() }
        // Match-parent in both directions lets FIT_CENTER scale the image to the whole page.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
