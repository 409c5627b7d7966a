/*
 * Shows a paged list of activities under a header row that holds a banner and a two-column grid,
 * and sends taps on any of them to handleItemClick. getRequest zips the header request with the
 * list request. The list result goes back to the paging base class, while the header payload is
 * posted into headerData. Each new headerData value refreshes the whole adapter. The header row
 * appears only while headerData holds a value. Adapters are nested: the row adapter, inside the
 * header wrapper, inside the load-more wrapper.
 */
package com.garvanix.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.fragments.WebFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.devider.GridDividerItemDecoration
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.widget.round.RoundDrawable
import com.garvanix.App
import com.garvanix.MainActivity
import com.garvanix.R
import com.garvanix.apis.ActivitysApi
import com.garvanix.apis.Api
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.ActivitiesData
import com.garvanix.bean.Activityes
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.databinding.ItemHeaderActivitysBinding
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * 存在标题栏
 */
class ActivitysFragment : CommonPageListFragment<Activityes>() {

    /**
     * Only inside MainActivity: hides the title and top layout, shows the toolbar and calls
     * loadTheme(false); any other host activity is left unchanged.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (mActivity is MainActivity) {
            mActivity.findViewById<View>(com.bjcscn.garvanix.R.id.title_my).visibility = View.GONE
            mActivity.findViewById<View>(com.bjcscn.garvanix.R.id.tool_bar).visibility = View.VISIBLE
            mActivity.findViewById<View?>(R.id.top_layout)?.isVisible = false
            (mActivity as MainActivity).loadTheme(false)
        }
    }

    /**
     * Holds the header payload from the latest request; it stays null until a zip result arrives,
     * and it can be set back to null if the header response carries no data.
     */
    private var headerData = MutableLiveData<ActivitiesData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists, so the header can arrive before the observer is
        // registered; LiveData still delivers the latest value once observation begins.
        obtainData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes with the fragment itself as lifecycle owner, which outlives the view; that is
        // why onDestroyView removes the observers by hand.
        headerData.observe(this, object : Observer<ActivitiesData?> {
            override fun onChanged(t: ActivitiesData?) {
                mRecyclerView.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroyView() {
        // Without this, each recreated view would add one more observer on the same fragment
        // lifecycle.
        headerData.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Reports data as present whatever mData contains.
     */
    override fun hasData() = true

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val dividerItemDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).apply {
            setDrawable(getDrawable(R.drawable.divider))
        }
        // Draws R.drawable.divider between rows of the main list.
        mRecyclerView.addItemDecoration(dividerItemDecoration)
        val ad = object : RecyclerViewAdapter<Activityes>(
            mActivity, R.layout.item_activitys, mData
        ) {
            override fun convert(holder: RecyclerViewHolder, item: Activityes, position: Int) {
                val img = Glide.with(this@ActivitysFragment)
                    .load(item.image)
                    .apply(RequestOptions.centerCropTransform())
                // The !! throws if item_activitys has no view with this id.
                img.into(holder.getView<ImageView>(com.library.base.R.id.image)!!)
                holder.setText(R.id.title, item.title)
                // For example, a clickNum of 35 shows "35人参加".
                holder.setText(com.bjcscn.garvanix.R.id.description, item.clickNum.toString() + "人参加")
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        handleItemClick(item)
                    }
                })
            }

        }

        // Inserts the header under view type 100 ahead of the wrapped rows; isForViewType hides it
        // while headerData is null.
        val ad2 = object : HeaderWrapper<Any>(ad, 100) {
            override fun isForViewType() = (headerData.value != null)


            override fun getItemViewLayoutId() = R.layout.item_header_activitys

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                super.convert(holder, position)
                val data = headerData.value
                if (data != null) {
                    // the view binding is cached in the banner's tag
                    if (holder.getView<View>(com.bjcscn.garvanix.R.id.banner).tag == null) {
                        holder.getView<View>(com.bjcscn.garvanix.R.id.banner).tag =
                            ItemHeaderActivitysBinding.bind(holder.convertView)
                    }
                    val vb = holder.getView<View>(com.bjcscn.garvanix.R.id.banner).tag as ItemHeaderActivitysBinding
                    vb.banner.setAdapter(object : BGABanner.Adapter<View, Any?> {
                        override fun fillBannerItem(banner: BGABanner?, itemView: View?, item: Any?, position: Int) {
                            val img = Glide.with(this@ActivitysFragment).load((item as Activityes).image).centerCrop()
                            img.into(itemView as ImageView)
                            itemView.setOnClickListener {
                                handleItemClick(item)
                            }
                        }

                    })
                    // Banner pages come from data.banner, and an empty list is passed as the
                    // second argument.
                    vb.banner.setData(data.banner, ArrayList())

                    val data2 = data.center
                    vb.recyclerView.layoutManager = GridLayoutManager(mActivity, 2)
                    // The header is rebound on every refresh, so the check keeps grid dividers
                    // from stacking.
                    if (vb.recyclerView.itemDecorationCount == 0) {
                        vb.recyclerView.addItemDecoration(
                            GridDividerItemDecoration(
                                2, SizeUtils.dp2px(8f), false
                            )
                        )
                    }
                    vb.recyclerView.adapter = object : RecyclerViewAdapter<Activityes>(
                        mActivity, R.layout.item_hot_activity, data2
                    ) {
                        override fun convert(holder: RecyclerViewHolder, data: Activityes, position: Int) {
                            // Color.parseColor throws on a malformed hex string; the error is
                            // logged and the title, subtitle and image below are still bound.
                            try {
                                holder.setBackgroundColor(R.id.item, Color.parseColor("#${data.bgColor}"))
                                holder.setBackgroundColor(R.id.view, Color.parseColor("#${data.bgColor}"))
                                holder.setTextColor(R.id.title, Color.parseColor("#${data.textColor}"))
                                // Prefixes an alpha byte. For example, textColor "333333" becomes
                                // "#99333333", about 60% opacity (0x99 = 153 of 255). A colour
                                // that already has eight digits makes ten digits here, so parsing
                                // fails and falls into the catch.
                                holder.setTextColor(R.id.second_title, Color.parseColor("#99${data.textColor}"))
                                holder.setTextColor(R.id.view, Color.parseColor("#${data.textColor}"))
                                holder.getView<View>(R.id.view).background =
                                    RoundDrawable().apply {
                                        setCornerRadius(SizeUtils.dp2px(12f).toFloat())
                                        // The "33" prefix gives about 20% opacity (0x33 = 51 of
                                        // 255) for the rounded background.
                                        setColor(Color.parseColor("#33${data.textColor}"))
                                    }
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                            holder.setText(R.id.title, data.title)
                            holder.setText(R.id.second_title, data.controlName)
                            val img = Glide.with(this@ActivitysFragment)
                                .load(data.image)
                                .centerCrop()
                            img.into(holder.getView<ImageView>(com.library.base.R.id.image))
                            holder.itemView.setOnClickListener {
                                handleItemClick(data)
                            }
                        }

                    }

                }

            }
        }
        // The outermost adapter, and the one the RecyclerView receives.
        val ad3 = LoadMoreWrapper(ad2, this)
        return ad3
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Activityes>>> {
        val banner: Observable<Model<ActivitiesData>> =
            Api.create(ActivitysApi::class.java).activityBanner()
        val list = Api.create(ActivitysApi::class.java).activityes()
        // zip emits only after both requests return, so a failure in either one fails the whole
        // page request.
        return Observable.zip(
            banner,
            list, object : BiFunction<Model<ActivitiesData>, Model<PageData<Activityes>>, Model<PageData<Activityes>>> {
                override fun apply(
                    t1: Model<ActivitiesData>,
                    t2: Model<PageData<Activityes>>
                ): Model<PageData<Activityes>> {
                    // Only the list response is checked for an error; the header's data is posted
                    // even when its response failed, and null data hides the header.
                    if (t2.isError) throw IllegalStateException(t2.message)
                    // postValue is used because the zip function may run off the main thread;
                    // observers see the value later, on the main thread.
                    headerData.postValue(t1.data)
                    return t2
                }

            }
        )
    }

    /**
     * pathType 1 opens item.path in WebFragment, and 2 launches App.startWeChart with the item's
     * app id, username and path. Any other value opens nothing but still records the join.
     */
    internal fun handleItemClick(item: Activityes) {
        when (item.pathType) {
            1 -> {
                WebFragment.start(this, item.title, item.path)
            }
            2 -> {
                App.startWeChart(mActivity, item.wechatAppid, item.wechatUsername, item.path)
            }
        }
        // Fire-and-forget: retries according to timeoutRetry(), and failures are only logged, so a
        // tap never waits for this call.
        Api.create(ActivitysApi::class.java).addJoin(item.id)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .subscribe({ }, { Timber.e(it) })
    }
}
