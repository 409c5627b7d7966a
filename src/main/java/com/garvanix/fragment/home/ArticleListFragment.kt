/*
 * Shows one channel's paged article list, built from the channel and optional play status passed
 * in the fragment arguments. createAdapter stacks wrappers around a multi-delegate article
 * adapter: an empty view, a sub-channel tab row, a horizontal hot-live row, a banner and a
 * load-more footer, each shown only when its own data exists. getRequest builds the page request
 * and, for some channels, zips in banner or scroll requests whose results it stores in fields that
 * the header wrappers read. Tapping a sub-channel tab changes selectedChannel and refreshes, which
 * changes the id the next request sends. Banner pages and hot-live items open their detail screens
 * through handleArticleClick, chosen by content type.
 */
package com.garvanix.fragment.home

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.EmptyWrapper
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.DeviceUtils
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Channel
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.bean.Theme
import com.garvanix.fragment.ShopCityFragment
import com.garvanix.fragment.delegate.ArticleItemViewDelegate1
import com.garvanix.fragment.delegate.ArticleItemViewDelegate10
import com.garvanix.fragment.delegate.ArticleItemViewDelegate2
import com.garvanix.fragment.delegate.ArticleItemViewDelegate3
import com.garvanix.fragment.delegate.ArticleItemViewDelegate4
import com.garvanix.fragment.delegate.ArticleItemViewDelegate5
import com.garvanix.fragment.delegate.ArticleItemViewDelegate6
import com.garvanix.fragment.delegate.ArticleItemViewDelegate7
import com.garvanix.fragment.delegate.ArticleItemViewDelegate8
import com.garvanix.fragment.delegate.ArticleItemViewDelegate9
import com.garvanix.fragment.detail.ArticleDetailFragment1
import com.garvanix.fragment.detail.PictureFragment
import com.garvanix.fragment.detail.TopicDetailFragment
import com.garvanix.fragment.detail.TopicVideoDetailFragment
import com.garvanix.fragment.detail.VideoDetailFragment
import com.garvanix.fragment.live.LiveDetailFragment
import com.garvanix.fragment.videoView.ListPlayListener
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 文章列表
 */
class ArticleListFragment : CommonPageListFragment<Article>() {

    /**
     * Filled only as a side effect of getRequest's zipped banner request; the banner header is
     * shown only while this holds at least one article.
     */
    private var mBannerData: List<Article>? = null
    /**
     * Filled by getRequest's zipped scroll request and read by the hot-live header, both for its
     * visibility and as the row's data.
     */
    private var mScrollData: List<Article>? = null
    /**
     * Starts as the primary color, may be replaced by the stored theme's top color in onCreate,
     * and then follows the hotSuportColor of the selected banner page.
     */
    private var currentColor: Int? = null
    /**
     * Sub-channel tabs for the header row; empty unless the channel has a non-empty child list, in
     * which case a synthetic entry for the parent channel comes first.
     */
    val subTitle = mutableListOf<Channel>()
    /**
     * Tab currently chosen; getRequest sends its id or parentId, so changing it and refreshing
     * switches the listed content.
     */
    var selectedChannel: Channel? = null

    override fun getTitle(): String? {
        return channel?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentColor = getColor(R.color.primary)
        // The theme color is used only when the theme is active and its topColor has 6 or 8
        // characters, the #RRGGBB and #AARRGGBB forms Color.parseColor accepts; for example
        // "336699" becomes "#336699".
        val theme = Hawk.get<Theme>("theme")
        if (theme != null && theme.active
                && theme.topColor != null && (theme.topColor!!.length == 6 || theme.topColor!!.length == 8)) {
            currentColor = Color.parseColor("#${theme.topColor}")
        }
        // playStatus stays null when the argument is missing, which sends getRequest down its else
        // branch.
        if (arguments?.containsKey(PLAY_STATUS) == true) {
            playStatus = arguments?.getLong(PLAY_STATUS)
        }
        // A missing channel argument leaves channel null, and getRequest then throws on its
        // channel!! accesses.
        channel = arguments?.getSerializable(CHANNEL) as Channel?
        selectedChannel = channel

        // With children [A, B] the tabs become [parent copy, A, B] with the copy preselected; an
        // empty child list adds nothing, and a null list leaves the tabs empty.
        channel?.childList?.let { list ->
            if (list.isNotEmpty()) {
                // The copy carries the parent's id, parentId, choice and commend, so choosing it
                // requests the parent channel's content.
                val menu = Channel().apply {
                    id = channel?.id
                    parentId = channel?.parentId
                    name = "全部"
                    choice = channel?.choice
                    commend = channel?.commend
                    isSelected = true
                }
                subTitle.add(menu)
            }
            subTitle.addAll(list)
        }

        // Loading starts here, before the view exists, with false as the refresh flag.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The top layout belongs to the hosting activity and may be absent, hence the null check;
        // when present it is hidden and its click scrolls the list to the top and refreshes.
        with(mActivity.findViewById<View>(R.id.top_layout)) {
            if (this != null) {
                visibility = View.GONE
                setOnClickListener { mRecyclerView?.smoothScrollToPosition(0); obtainData(true) }
            }

        }
    }

    /**
     * Each wrapper below takes the previous adapter as its inner one, so the returned load-more
     * wrapper encloses the banner, hot-live and tab header wrappers, the empty wrapper and the
     * article adapter, in that order from outside in.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The divider is added to the RecyclerView here, as a side effect of building the adapter.
        val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider)!!)
        mRecyclerView.addItemDecoration(divider)
        // Ten delegates share mData and this fragment, and the adapter picks one per article; all
        // of them get 0 as their last argument.
        var adapter: RecyclerView.Adapter<*>? = MultiItemTypeAdapter<Article>(mActivity, mData).apply {
            addItemViewDelegate(ArticleItemViewDelegate1(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate2(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate3(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate4(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate5(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate6(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate7(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate8(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate9(this@ArticleListFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate10(this@ArticleListFragment, mData, 0))
        }

        // 空布局
        adapter = object : EmptyWrapper<Article>(adapter) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.default_content_empty
            }

            // Always offered; when the empty layout is actually drawn is decided inside
            // EmptyWrapper.
            override fun isForViewType(): Boolean {
                return true
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                // Both the empty image and its text trigger a refreshing load.
                holder.setOnClickListener(R.id.data_empty) { obtainData(true) }
                holder.setOnClickListener(R.id.data_empty_text) { obtainData(true) }
            }
        }

        // 头部
        adapter = object : HeaderWrapper<Article>(adapter, 100) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_article_header
            }

            override fun isForViewType(): Boolean {
                // The tab row exists only when onCreate built sub-channel tabs.
                return subTitle.isNotEmpty()
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                val recyclerView = holder.getView<RecyclerView>(com.bjcscn.garvanix.R.id.gridview)
                recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = object : RecyclerViewAdapter<Channel>(mActivity, R.layout.item_thread_title, subTitle) {
                    override fun convert(viewHolder: RecyclerViewHolder, item: Channel, position: Int) {
                        viewHolder.setText(R.id.text, item.name)
                        viewHolder.setSelected(R.id.text, item.isSelected)

                        viewHolder.convertView?.setOnClickListener {
                            // Tabs with choice true and nodeLevel 3 open ShopCityFragment in
                            // BackgroundActivity instead of filtering, leaving the selection
                            // unchanged.
                            if (item.choice == true && item.nodeLevel != null && item.nodeLevel == 3) {
                                startActivity(BackgroundActivity::class.java, ShopCityFragment::class.java, Bundle().apply {
                                    putSerializable("channel", item)
                                })
                            } else {
                                // Tapping the already selected tab does nothing, so no redundant
                                // refresh is started.
                                if (item.isSelected) {
                                    return@setOnClickListener
                                }
                                // Selection is exclusive: every tab is cleared before the tapped
                                // one is marked, then the tab row redraws and the list reloads
                                // with the new selectedChannel.
                                subTitle.forEach { t -> t.isSelected = false }
                                item.isSelected = true
                                selectedChannel = item
                                notifyDataSetChanged()
                                obtainData(true)
                            }
                        }
                    }
                }
            }
        }

        // scroll
        adapter = object : HeaderWrapper<String>(adapter, 101) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_article_list_scroll
            }

            override fun isForViewType(): Boolean {
                // Shown only after a zipped scroll request has returned a non-empty list.
                return mScrollData?.isNotEmpty() == true
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                super.convert(holder, position)
                holder.setText(R.id.title, "热门直播")
                val recyclerView = holder.getView<RecyclerView>(R.id.hot_live_list)
                recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = object : RecyclerViewAdapter<Article>(mActivity, R.layout.item_hot_live, mScrollData) {
                    override fun convert(holder: RecyclerViewHolder, article: Article, position: Int) {
                        // Images are center-cropped first and then given 5dp rounded corners on
                        // all sides.
                        val multiTransformation = MultiTransformation<Bitmap>(CenterCrop(),
                                RoundedCornersTransformation(SizeUtils.dp2px(5f), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                        val options = RequestOptions()
                                .transform(multiTransformation)
                        Glide.with(this@ArticleListFragment)
                                .load(article.navImg)
                                .apply(options)
                                .into(holder.getView<ImageView>(com.library.base.R.id.image))

                        holder.setText(R.id.text, article.navTitle)
                        holder.setText(R.id.view_count, article.viewCount.toString())
                        // The status label shows only for contentType 3, the type
                        // handleArticleClick opens as live detail; playStatus values 1 to 6 map to
                        // fixed labels and anything else gets the fallback label.
                        holder.setVisible(R.id.status, article.contentType == 3)
                        when (article.playStatus) {
                            1 -> holder.setText(R.id.status, "未开始")
                            2 -> holder.setText(R.id.status, "直播中")
                            3 -> holder.setText(R.id.status, "已结束")
                            4 -> holder.setText(R.id.status, "回放")
                            5 -> holder.setText(R.id.status, "预告")
                            6 -> holder.setText(R.id.status, "测试")
                            else -> holder.setText(R.id.status, "未知")
                        }
                        holder.itemView.setOnClickListener { handleArticleClick(article) }
                    }
                }
            }
        }

        // banner
        adapter = object : HeaderWrapper<String>(adapter, 102) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_article_list_banner
            }

            override fun isForViewType(): Boolean {
                return mBannerData?.isNotEmpty() == true
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                super.convert(holder, position)
                val banner = holder.getView<BGABanner>(com.bjcscn.garvanix.R.id.banner)
                banner.setAdapter(object : BGABanner.Adapter<View, Any> {
                    override fun fillBannerItem(banner: BGABanner, view: View, model: Any, i: Int) {
                        val model1 = model as Article
                        // hotSuportImage is used only when non-empty and starting with http;
                        // otherwise the first comma-separated entry of navImg is loaded, so
                        // "a.jpg,b.jpg" loads "a.jpg", and a null navImg leaves the view unloaded.
                        if (model1.hotSuportImage.isNullOrEmpty() || !model1.hotSuportImage!!.startsWith("http")) {
                            if (model1.navImg != null) {
                                Glide.with(this@ArticleListFragment)
                                        .load(model1.navImg!!.split(",")[0])
                                        .centerCrop()
                                        .into(view as ImageView)
                            }
                        } else {
                            Glide.with(this@ArticleListFragment)
                                    .load(model1.hotSuportImage)
                                    .centerCrop()
                                    .into(view as ImageView)
                        }
                        view.setOnClickListener {
                            handleArticleClick(model1)
                        }
                    }
                })
                // Each banner page gets its article's navTitle as tip text, in the same order as
                // the articles.
                mBannerData?.let {
                    val tips = mutableListOf<String>()
                    it.forEach { article -> tips.add(article.navTitle) }
                    banner.setData(it, tips)
                }
                banner.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // Page changes while the fragment is hidden leave the color untouched.
                        if (!mFragmentVisible) {
                            return
                        }
                        mBannerData?.getOrNull(position)?.let {
                            if (it.hotSuportColor.isNotEmpty()) {
                                // The # is stripped in place on the article, so later selections
                                // see the bare value; "#1A2B3C" becomes "1A2B3C", passes the
                                // length check and is parsed as "#1A2B3C".
                                if (it.hotSuportColor.startsWith("#")) {
                                    it.hotSuportColor = it.hotSuportColor.replace("#", "")
                                }
                                if (it.hotSuportColor.length == 6 || it.hotSuportColor.length == 8) {
                                    currentColor = Color.parseColor("#" + it.hotSuportColor)
                                }
                            }
                        }
                    }
                })
            }
        }

        return object : LoadMoreWrapper(adapter, this) {
            override fun isForViewType(): Boolean {
                // The load-more footer appears only once the list holds at least one article.
                return mData.isNotEmpty()
            }
        }
    }

    /**
     * Up to three requests are built, an optional banner request, an optional scroll request and
     * the page request, combined with zip so the page result is emitted only after the extra
     * results arrive.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Article>>> {
        var scroll: Observable<Model<List<Article>>>? = null
        val articleApi = Api.create(ArticleApi::class.java)
        // A banner request exists only for the one channel name matched here; every other name
        // gets null.
        val banner = when (channel!!.name) {
            "adfas" -> articleApi.suportBanner(channel?.id, true, null, false, null, 1)
            else -> null
        }
        // The scroll request depends on the channel code: one code asks with 3, six other codes
        // with 2, and any remaining code gets no scroll request.
        when (channel!!.code) {
            "推荐" -> scroll = articleApi.suportBanner(channel?.id, true, 3, true, null, 2)
            "fangtan", "栏目", "访谈", "短视频", "lanmu", "duanshiping" -> scroll = articleApi.suportBanner(channel?.id, true, 2, true, null, 2)
        }
        val beiJingApi = Api.create(BeiJingApi::class.java)
        // playStatus -1 or 1 requests the channel's own id with 3 in that argument position;
        // otherwise the id comes from selectedChannel, its parentId when the channel has commend
        // true, and is null when the channel name equals the literal checked here.
        val list: Observable<Model<PageData<Article>>> = when (playStatus) {
            -1L, 1L -> beiJingApi.infoList(channel?.id, DeviceUtils.getDeviceId(), channel?.choice, channel?.commend,
                    null, null, page, pageSize, 3, null, playStatus, null, null, null, null)
            else -> if (channel?.commend == true) {
                beiJingApi.infoList(if (channel!!.name == "推荐") null else selectedChannel?.parentId, DeviceUtils.getDeviceId(), channel?.choice, channel?.commend,
                        null, null, page, pageSize, 0, null, playStatus, null, null, null, null)
            } else {
                beiJingApi.infoList(if (channel!!.name == "推荐") null else selectedChannel?.id, DeviceUtils.getDeviceId(), channel?.choice, channel?.commend,
                        null, null, page, pageSize, 0, null, playStatus, null, null, null, null)
            }
        }
        // With neither extra request the page request is returned unchanged.
        if (banner == null && scroll == null) {
            return list
        } else if (banner != null && scroll == null) {
            // An error flag on the side result is thrown as IllegalStateException, failing the
            // whole zipped stream; otherwise the side data is stored in its field and the page
            // result passes through.
            return Observable.zip(banner, list, BiFunction { t1, t2 ->
                if (t1.isError) {
                    throw IllegalStateException(t1.message)
                }
                mBannerData = t1.data
                t2
            })
        } else if (banner == null && scroll != null) {
            return Observable.zip(scroll, list, BiFunction { t1, t2 ->
                if (t1.isError) {
                    throw IllegalStateException(t1.message)
                }
                mScrollData = t1.data
                t2
            })
        } else {
            // Both side results must be free of errors before either field is written, so a failed
            // scroll response leaves mBannerData unchanged as well.
            return Observable.zip(banner, scroll, list, Function3 { t1, t2, t3 ->
                if (t1.isError) {
                    throw IllegalStateException(t1.message)
                }
                if (t2.isError) {
                    throw IllegalStateException(t2.message)
                }
                mBannerData = t1.data
                mScrollData = t2.data
                t3
            })
        }
    }

    /**
     * The sub-channel tabs count as content, so a channel with tabs reports data even when its
     * article list is empty.
     */
    override fun hasData(): Boolean {
        if (super.hasData()) {
            return true
        }
        return subTitle.isNotEmpty()
    }

    /**
     * Read from PLAY_STATUS in onCreate; its value selects the page request variant in getRequest.
     */
    private var playStatus: Long? = null
    private var channel: Channel? = null

    /**
     * Argument keys read by onCreate for the channel and the play status.
     */
    companion object {
        const val CHANNEL = "channel"
        const val PLAY_STATUS = "play_status"
    }

    /**
     * Video playback is paused when the fragment stops being shown, resumed in onResume and
     * released for all videos in onDestroy.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Shared by banner pages and hot-live items; contentType 1 to 6 each open one detail screen,
     * live items also pass liveId, topic types pass navTitle, and any other type does nothing.
     */
    internal fun handleArticleClick(article: Article) {
        // 文章
        when (article.contentType) {
            1 -> {
                ArticleDetailFragment1.start(this, article.id)
            }
            2 -> {
                VideoDetailFragment.start(this, article.id)
            }
            3 -> {
                LiveDetailFragment.start(this, article.liveId, article.id)
            }
            4 -> {
                PictureFragment.start(this, article.id)
            }
            5 -> {
                TopicDetailFragment.start(this, article.id, article.navTitle)
            }
            6 -> {
                TopicVideoDetailFragment.start(this, article.id, article.navTitle)
            }
        }
    }
}
