/*
 * Shows community categories in an adapter-backed view, capped at imageCount entries plus a
 * trailing toggle cell whenever there are more categories than that cap. getCount and getItem
 * share one layout rule, in which the toggle slot is the last position and getItem returns null
 * there. getView uses that null to decide whether to draw a category or the toggle. Tapping the
 * toggle flips mIsExpand and refreshes the adapter, so every position is recomputed under the new
 * state.
 */
package com.garvanix.fragment.community.tab3

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garvanix.R
import com.garvanix.bean.CommunityCategory

/**
 * 社区搜索页分类栏目适配器
 */
class CommunitySearchAdapter(
    activity: Activity,
    private val imageFiles: List<CommunityCategory>,
    imageCount: Int
) :
    BaseAdapter() {
    private val mInflater: LayoutInflater = activity.layoutInflater
    private val size: Int = imageCount
    private val mActivity: Activity = activity
    private var mIsExpand=false

    override fun getCount(): Int {
        // With 10 categories and imageCount 8, the count is 9 when collapsed (8 categories plus
        // the toggle) and 11 when expanded; with 8 or fewer categories there is no toggle cell.
        return if (imageFiles.size <= size) imageFiles.size else if (mIsExpand) {
            imageFiles.size+1
        } else {
            size+1
        }
    }

    override fun getItem(position: Int): CommunityCategory? {
        if(imageFiles.size<=size){
            return imageFiles[position]
        }else{
            if(mIsExpand){
                // When expanded, the toggle sits just past the last category, at index
                // imageFiles.size.
                return if (position==imageFiles.size) null else imageFiles[position]
            }
            // When collapsed, the toggle sits at index size, so with size 8, positions 0 to 7 map
            // to categories and 8 returns null.
            return if (position==size) null else imageFiles[position]
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_community_search_header, parent, false)
            holder = ViewHolder(convertView)
        } else {
            // A recycled view already carries its holder in its tag, which ViewHolder's init sets.
            holder = convertView!!.tag as ViewHolder
        }
        // Category rows clear the listener on mRoot, which a recycled toggle view may still hold.
        val item=getItem(position)
        if(item!=null){
            holder.mRoot.setOnClickListener(null)
            holder.mRoot.isClickable = false
            Glide.with(mActivity).load(item.typeIcon).apply(
                RequestOptions.centerInsideTransform()
            ).into(holder.mImageView)
            holder.mTextView.text = item.typeName
        }else{
            // The listener is reattached on every bind, and notifyDataSetChanged makes getCount
            // and getItem run again with the flipped flag.
            holder.mRoot.setOnClickListener{
                mIsExpand=!mIsExpand
                notifyDataSetChanged()
            }
            if(mIsExpand){
                Glide.with(mActivity).load(R.drawable.ic_fold).apply(
                    RequestOptions.centerInsideTransform()
                ).into(holder.mImageView)
                holder.mTextView.text = "折叠分类"
            }else{
                Glide.with(mActivity).load(R.drawable.ic_expand).apply(
                    RequestOptions.centerInsideTransform()
                ).into(holder.mImageView)
                holder.mTextView.text = "展开分类"
            }
        }
        return convertView!!
    }

    inner class ViewHolder(view: View) {
        var mRoot:View
        var mImageView: ImageView
        var mTextView: TextView

        init {
            // Storing the holder in the tag lets later getView calls skip the findViewById
            // lookups.
            view.tag = this
            mImageView = view.findViewById<View>(com.library.base.R.id.image) as ImageView
            mTextView = view.findViewById<View>(R.id.text) as TextView
            mRoot = view.findViewById<View>(R.id.root) as View
        }
    }
}
