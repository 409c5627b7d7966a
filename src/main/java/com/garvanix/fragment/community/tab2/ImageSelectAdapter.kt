/*
 * Feeds a grid of chosen images that ends in an add tile: each ImageData is shown as a thumbnail
 * with a delete button, and while there is room one extra cell draws the add-image icon. The
 * adapter edits the caller's mutable list directly, so removals made here are visible to the
 * caller, and it refreshes itself after each removal. ViewHolder caches the two image views in the
 * row's tag for reuse.
 */
package com.garvanix.fragment.community.tab2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garvanix.R
import com.garvanix.bean.ImageData

class ImageSelectAdapter(activity: Activity, private val imageFiles: MutableList<ImageData>, imageCount: Int) : BaseAdapter() {

    private val mInflater = activity.layoutInflater
    private val mMaxCount = imageCount
    private val mActivity = activity

    /**
     * Taking a limit of 9 as an example, 3 images give 4 cells (3 plus the add tile), 9 or more
     * give exactly 9 with no add tile, and an empty list gives 0 cells with no add tile at all.
     */
    override fun getCount(): Int {
        if (imageFiles.size == 0) {
            return 0
        } else if (imageFiles.size >= mMaxCount) {
            return mMaxCount
        }
        return imageFiles.size + 1
    }

    override fun getItem(i: Int): ImageData? {
        // The position just past the last image is the add tile, so it yields null.
        return if (i == imageFiles.size) null else imageFiles[i]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val mConvertView: View
        val holder: ViewHolder
        if (convertView == null) {
            mConvertView = mInflater.inflate(R.layout.item_image_select, parent, false)
            // A new row gets a ViewHolder that stores itself in the view's tag, which the reuse
            // branch reads back.
            holder = ViewHolder(mConvertView)
        } else {
            mConvertView = convertView
            holder = mConvertView.tag as ViewHolder
        }
        val data = getItem(position)
        // An item is drawn as an image only when it has a file or a URL, and the add tile or an
        // empty ImageData falls to the else branch.
        if (data != null && (data.file != null || data.imgUrl != null )) {
            holder.mDelete.visibility = View.VISIBLE
            // Removes the first list element equal to this item, then redraws so the counts and
            // the add tile are recomputed.
            holder.mDelete.setOnClickListener { v ->
                imageFiles.remove(data)
                notifyDataSetChanged()
            }
            // A local file takes priority over imgUrl when both are set.
            if (data.file != null) {
                Glide.with(mActivity).load(data.file).apply(RequestOptions.centerCropTransform()).into(holder.mImageView)
            }else{
                Glide.with(mActivity).load(data.imgUrl).apply(RequestOptions.centerCropTransform()).into(holder.mImageView)

            }
        } else {
            holder.mDelete.visibility = View.GONE
            Glide.with(mActivity).load(R.drawable.ic_add_image).apply(RequestOptions.centerInsideTransform()).into(holder.mImageView)
        }

        return mConvertView
    }

    inner class ViewHolder(view: View) {
        var mImageView: ImageView
        var mDelete: ImageView

        init {
            view.tag = this
            mImageView = view.findViewById(R.id.select_image)
            mDelete = view.findViewById(R.id.delete)
        }
    }
}
