/*
 * Shows a paged two-column grid of articles for a channel passed in the arguments, with an
 * optional horizontal strip of sub-channel tabs as a list header. onCreate reads the channel,
 * builds the tab list and starts the first load; getRequest queries by whichever tab is selected.
 * createAdapter stacks the item adapter inside empty, header and load-more wrappers. Tapping a tab
 * sets selectedChannel and reloads, so selectedChannel and subTitle are the state shared by the
 * header and the request.
 */
package com.garvanix.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.EmptyWrapper
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.DeviceUtils
import com.library.base.fragments.WebFragment
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Channel
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.detail.ArticleDetailFragment1
import io.reactivex.Observable

@Deprecated("已经弃用")
class ShopCityFragment : CommonPageListFragment<Article>() {

    /**
     * Channel read from the arguments; its choice and commend values go into every request
     * unchanged, whichever tab is selected.
     */
    private var channel: Channel? = null

    /**
     * Tab whose articles are loaded; it starts as the argument channel and is replaced when a tab
     * is tapped.
     */
    var selectedChannel: Channel? = null

    /**
     * Tabs shown in the header; the header row only appears while this list is non-empty.
     */
    val subTitle: MutableList<Channel> = arrayListOf()

    override fun getTitle(): String? {
        return channel?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing this stays null, no tabs are built and the request is sent
        // with null channel values.
        channel = arguments?.getSerializable(CHANNEL) as Channel?
        selectedChannel = channel
        channel?.childList?.let {
            // The leading entry is only added when child channels exist; an empty child list
            // leaves subTitle empty and hides the header.
            if (!it.isNullOrEmpty()) {
                // Leading entry copies the parent's id, parentId, choice and commend so that
                // selecting it loads the parent channel again; it starts selected to match
                // selectedChannel.
                subTitle.add(Channel().apply {
                    this.id = channel?.id
                    this.parentId = channel?.parentId
                    this.name = "全部"
                    this.choice = channel?.choice
                    this.commend = channel?.commend
                    this.isSelected = true
                })
            }
            subTitle.addAll(it)
        }
        obtainData(false)

    }


    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>> {
        // When commend is true the selected tab's parentId is sent; otherwise its id. Both
        // branches retry on timeout and stop when the fragment is destroyed.
        if (channel?.commend == true) {
            return Api.create(BeiJingApi::class.java).infoList(selectedChannel?.parentId, DeviceUtils.getDeviceId(), channel?.choice, channel?.commend, null, null, page, pageSize, 0, null, null, null, null, null, null).retry(timeoutRetry()).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY))
        } else {
            return Api.create(BeiJingApi::class.java).infoList(selectedChannel?.id, DeviceUtils.getDeviceId(), channel?.choice, channel?.commend, null, null, page, pageSize, 0, null, null, null, null, null, null).retry(timeoutRetry()).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY))
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Two columns, so even positions sit on the left and odd ones on the right.
        mRecyclerView.layoutManager = GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false)
        //添加分割线
        val dividerItemDecoration = DividerItemDecoration(mActivity, RecyclerView.VERTICAL)
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(dividerItemDecoration)


        val adapter = object : RecyclerViewAdapter<Article>(mActivity, R.layout.item_shop, mData) {
            override fun convert(holder: RecyclerViewHolder, result: Article, position: Int) {
                val padding16 = SizeUtils.dp2px(16f)
                val padding8 = SizeUtils.dp2px(8f)
                var leftPadding = padding8
                var rightPadding = padding8
                // Outer edge gets 16dp and the inner edge 8dp, so two neighbours leave a 16dp
                // gutter; position 0 gets left 16/right 8, position 1 gets left 8/right 16.
                if (position % 2 == 0) {
                    leftPadding = padding16
                } else {
                    rightPadding = padding16
                }
                holder.getView<android.view.View>(R.id.root).setPadding(leftPadding, padding16, rightPadding, padding16)
                holder.setText(R.id.title, result.navTitle)
                // navImg holds comma-separated URLs and only the first is shown; a null navImg
                // loads a null url.
                val images = result.navImg?.split(",")
                val url = images?.get(0)
                Glide.with(mActivity)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform())
                        .into(holder.getView(R.id.image) as ImageView)
                holder.setText(R.id.message, result.mediaUserName)
                holder.setText(R.id.view_count, result.viewCount.toString())

                holder.itemView.setOnClickListener {
                    // ad 1 opens adUrl as a web page, ad 2 treats adUrl as JSON for a WeChat mini
                    // program, any other value opens the article detail.
                    if (result.ad == 1) {
                        WebFragment.start(this@ShopCityFragment, "", result.adUrl)
                    } else if (result.ad == 2) {
                        //跳转微信小程序
                        val type = object : TypeToken<Map<String, String>>() {}.type
                        val gson = Api.getGson()
                        // Expects keys wxId, username and path; a missing key passes null.
                        val gM = gson.fromJson<Map<String, String>>(result.adUrl, type)
                        App.startWeChart(mActivity, gM["wxId"], gM["username"], gM["path"])
                    } else {
                        ArticleDetailFragment1.start(this@ShopCityFragment, result.id)
                    }
                }
            }
        }

        val emptyWrapper = object : EmptyWrapper<Article>(adapter) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.default_content_empty
            }


            override fun convert(holder: RecyclerViewHolder, position: Int) {
                // Tapping the empty view retries the load as a refresh.
                holder.itemView.setOnClickListener {
                    obtainData(true)
                }
            }
        }


        // The header uses view type 100.
        val headerWrapper = object : HeaderWrapper<Article>(emptyWrapper, 100) {

            override fun isForViewType(): Boolean {
                return subTitle.isNotEmpty()
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_article_header
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                val recyclerView = holder.getView<RecyclerView>(R.id.gridview)
                recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = object : RecyclerViewAdapter<Channel>(mActivity, R.layout.item_thread_title, subTitle) {

                    override fun convert(viewHolder: RecyclerViewHolder, item: Channel, position: Int) {
                        viewHolder.setText(R.id.text, item.name)
                        viewHolder.setSelected(R.id.text, item.isSelected)
                        viewHolder.getConvertView()?.setOnClickListener {
                            // Tapping the already-selected tab does nothing, which avoids a
                            // needless reload.
                            if (item.isSelected) return@setOnClickListener
                            subTitle.forEach { it.isSelected = false }
                            item.isSelected = true
                            selectedChannel = item
                            // Redraws the tab strip so that only the new tab shows as selected.
                            notifyDataSetChanged()
                            // Reloads as a refresh for the newly selected channel.
                            obtainData(true)
                        }
                    }
                }
            }
        }

        return object : LoadMoreWrapper(headerWrapper, this) {
            override fun isForViewType(): Boolean {
                // The load-more footer is only used once articles exist.
                return mData.isNotEmpty()
            }
        }


    }

    override fun hasData(): Boolean {
        // Counts as having data when tabs exist, even if no articles have loaded.
        if (super.hasData()) {
            return true
        } else {
            return subTitle.isNotEmpty()
        }
    }

    companion object {
        const val CHANNEL = "channel"
    }
}
