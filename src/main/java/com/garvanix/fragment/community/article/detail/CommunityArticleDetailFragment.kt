/*
 * Shows one community post inside a host activity: the post id arrives in the arguments under
 * DATA, getRequest loads the post, and onStatusUpdated fills the header, body text and either a
 * video player or an image list once loading succeeds. When the user is logged in, the load first
 * asks for the favorite state and only then fetches the detail. Comment, like, collect and delete
 * actions each call CommunityApi behind a blocking dialog and report back through toasts. Comment,
 * sort and author-only filter changes are posted to the activity-scoped CommunityViewModel, where
 * the comments page in the pager below the post picks them up. The isCollected flag is shared by
 * the load request, the view binding and the collect toggle.
 */
package com.garvanix.fragment.community.article.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.activitys.BaseActivity
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.utils.Formatter
import com.library.base.utils.UiUtils
import com.library.base.widget.NoScrollerRecyclerView
import com.library.base.widget.SquareRelativeLayout
import com.library.base.widget.text.ClickableMovementMethod
import com.orhanobut.dialogplus.DialogPlus
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.BaseVideoRefreshFragment
import com.garvanix.bean.CommunityArticle
import com.garvanix.bean.Model
import com.garvanix.dialog.EmojiInputDialog
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.PosterOverlayView
import com.garvanix.fragment.community.CommunityDetailFragment
import com.garvanix.fragment.community.CommunityViewModel
import com.garvanix.fragment.community.article.CommunityArticleListFragment
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.videoView.CustomVideoPlayer

import es.dmoral.toasty.Toasty

import io.reactivex.Observable

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import timber.log.Timber

/**
 * Detail screen for a CommunityArticle, built on the video-capable refresh base class so a video
 * post can play inline. Most members read mData, so they expect a successful load to have happened
 * first.
 */
class CommunityArticleDetailFragment : BaseVideoRefreshFragment<StandardGSYVideoPlayer, CommunityArticle>() {
    /**
     * Stays null unless the arguments hold DATA. Every request and both pager pages read it, and
     * the pager pages unwrap it with !!.
     */
    private var articleId: Long? = null
    /**
     * Activity-scoped model shared with other fragments of the same activity; this fragment only
     * writes to it (community id, comment flag, sort choice, author-only filter).
     */
    private var viewModel: CommunityViewModel? = null
    /**
     * Set as a side effect of getRequest and doCollect from the server's favorite state, then
     * flipped locally after a successful toggle.
     */
    private var isCollected = false
    /**
     * The player view is looked up on each call, so this hook needs the fragment's view to exist.
     */
    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer? {
        return requireView().findViewById<CustomVideoPlayer>(R.id.detail_player)
    }

    /**
     * Builds the playback options from mData.postVideo, with a thumbnail ImageView that loadCover
     * fills from the same URL string.
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder? {
        val imageView = ImageView(mActivity)
        loadCover(imageView, mData.postVideo.orEmpty())

        val gsyVideoOption = GSYVideoOptionBuilder()
        // With setStartAfterPrepared(true) and setThumbPlay(true), playback begins once the source
        // is ready and tapping the thumbnail also starts it. The empty title matches
        // clickForFullScreen, which hides the title bar.
        gsyVideoOption.setThumbImageView(imageView)
            .setUrl(mData.postVideo)
            .setCacheWithPlay(true)
            .setVideoTitle("")
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setRotateWithSystem(false)
            .setThumbPlay(true)
            .setLockLand(false)
            .setStartAfterPrepared(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
        return gsyVideoOption
    }

    /**
     * Blanks the title and hides its view on the full-window player, so the full-screen view shows
     * no title, just as the inline player hides its own.
     */
    override fun clickForFullScreen() {
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player)?.getFullWindowPlayer()?.getTitleTextView()?.text = ""
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player)?.getFullWindowPlayer()?.getTitleTextView()?.visibility = View.GONE
    }

    /**
     * 加载封面
     */
    private fun loadCover(imageView: ImageView, url: String?) {
        // Blank or null URLs leave the ImageView untouched, so a post without a video gets no
        // thumbnail.
        if (!url.isNullOrBlank()) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The URL field may hold several comma-separated entries; only the first one is used,
            // with a fixed suffix appended. For example, "a.mp4,b.mp4" loads "a.mp4" plus that
            // suffix.
            val manager = Glide.with(this)
            RequestOptions.centerInsideTransform()
            //取第一帧
            manager
                .load(url.split(",")[0] + "?vframe/jpg/offset/0")
                .into(imageView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model comes from the activity's ViewModel store rather than this fragment's, so its
        // LiveData values outlive this fragment and are visible to the child pages.
        viewModel = ViewModelProviders.of(mActivity as FragmentActivity).get(CommunityViewModel::class.java)
        // The window resizes for the keyboard, so the comment input stays visible, and the
        // keyboard starts hidden when the screen opens.
        mActivity.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        // The first load starts only when an id was supplied. Without DATA, articleId stays null
        // and nothing is requested here.
        arguments?.run {
            if (this.containsKey(DATA)) {
                articleId = getLong(DATA)
                obtainData(true)
            }
        }
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_community_article_detail
    }

    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }

    /**
     * Sets up the tab indicator, attaches the pages adapter and binds the indicator to the
     * ViewPager so taps and swipes stay in step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIndicator()
        requireView().findViewById<ViewPager>(R.id.viewpager).setAdapter(MyAdapter(childFragmentManager))
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Whichever page is selected, both the author-only toggle and the sort control end up
            // hidden.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    requireView().findViewById<TextView>(R.id.only_show_main).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.sort).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.only_show_main).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.sort).visibility = View.GONE
                }
            }
        })
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.indicator), requireView().findViewById<ViewPager>(R.id.viewpager))
    }

    override fun getTitle(): String {
        return ""
    }


    /**
     * For a logged-in user, the favorite-state call runs first. An error response is thrown as
     * IllegalArgumentException and reaches the base class as a failed load. On success,
     * isCollected is stored and flatMap switches to the detail request, so the collect button
     * state is already known when onStatusUpdated runs.
     */
    override fun getRequest(isRefresh: Boolean): Observable<Model<CommunityArticle?>> {
        return if (App.isLogin()) {
            Api.create(CommunityApi::class.java).PostFavoriteState(articleId).flatMap {
                if (it.isError) {
                    throw IllegalArgumentException(it.message)
                } else {
                    isCollected = it.data
                    Api.create(CommunityApi::class.java).communityPostDetail(articleId)
                }
            }
        } else {
            // Guests skip the favorite lookup, so isCollected keeps its previous value, which is
            // false on a first load.
            Api.create(CommunityApi::class.java).communityPostDetail(articleId)
        }
    }

    /**
     * All view binding happens here, and only when the load succeeded and returned data. Other
     * statuses leave the views as they were.
     */
    override fun onStatusUpdated(status: LoadingStatus) {
        if (hasData() && status == LoadingStatus.SUCCESS) {
            // Publishing the community id lets other observers of the shared model learn which
            // community this post belongs to.
            viewModel?.mCommunityId?.value = mData.communityId
            // The container ratio changes only for landscape video with both sizes non-zero. For
            // example, 1920x1080 gives 1080/1920 = 0.5625. Portrait, square or unknown sizes keep
            // the layout's default ratio.
            if (mData.videoWidth != 0 && mData.videoHeight != 0 && mData.videoWidth > mData.videoHeight) {
                requireView().findViewById<SquareRelativeLayout>(R.id.detail_player_container).setRatio(mData.videoHeight.toFloat() / mData.videoWidth.toFloat())
            }
            // Only the post's creator gets the toolbar menu. getUser().id is unwrapped with !!, so
            // a logged-in user without an id would throw here.
            if (App.isLogin() && App.getUser().id!! == mData.creator) {
                (mActivity as CommonActivity).run {
                    // Tapping the toolbar icon opens a bottom sheet whose only item, at position
                    // 0, leads to doDelete.
                    UiUtils.setToolbarRightImageView(this, this.toolBar, R.drawable.ic_list_share).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val adapter = ArrayAdapter(
                                mActivity,
                                R.layout.dialog_item,
                                R.id.item, listOf("删除")
                            )

                            val dialog = DialogPlus.newDialog(mActivity)
                                .setHeader(R.layout.dialog_header)
                                .setAdapter(adapter)
                                .setOnItemClickListener(object : com.orhanobut.dialogplus.OnItemClickListener {
                                    override fun onItemClick(dialog: DialogPlus, item: Any?, view: View, position: Int) {
                                        dialog.dismiss()
                                        if (position == 0) {
                                            doDelete(mData)
                                        }
                                    }
                                })
                                .setFooter(R.layout.dialog_footer)
                                .setGravity(Gravity.BOTTOM)
                                .setMargin(0, 0, 0, 0)
                                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).create()
                            dialog.show()

                            //view操作
                            val header = dialog.headerView.findViewById<TextView>(R.id.header)
                            header.text = "选择操作"
                            val footer = dialog.footerView.findViewById<View>(R.id.footer)
                            footer.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    dialog.dismiss()
                                }
                            })
                        }
                    })
                }
            }
            // The author header row is hidden when notice is true. A null notice also counts as
            // not false, so it hides the row as well.
            requireView().findViewById<LinearLayout>(R.id.header_layout).visibility = if (mData.notice == false) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.collect).setSelected(isCollected)
            requireView().findViewById<TextView>(R.id.community_title).text = mData.postName
            Glide.with(mActivity).load(mData.creatorImg).apply(RequestOptions.circleCropTransform()).into(requireView().findViewById<ImageView>(R.id.icon))
            requireView().findViewById<TextView>(R.id.name).text = mData.creatorName
            requireView().findViewById<TextView>(R.id.admin_tag).visibility = if (mData.creatorIsAdmin) View.VISIBLE else View.GONE
            // The prefix is 4 characters long, so both spans run from index 4 to the end of the
            // community name. The trailing space is appended after the spans are set, and with
            // SPAN_INCLUSIVE_EXCLUSIVE text added at the end stays outside them, so the space is
            // neither coloured nor clickable.
            val from = "来自: "
            val builder = SpannableStringBuilder(from)
            builder.append(mData.communityName)
            // Tapping the community name opens its detail screen. communityId is unwrapped with
            // !!, so it must be present.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommunityDetailFragment.start(
                        mData.communityId!!, this@CommunityArticleDetailFragment
                    )
                }
            }, from.length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The colour passed to the constructor is replaced in updateDrawState, so the drawn
            // colour is the one set there, with no underline.
            builder.setSpan(object : ForegroundColorSpan(0xFF576B95.toInt()) { //更改文字颜色
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = 0xFFEA2526.toInt()
                    ds.isUnderlineText = false
                }
            }, from.length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(" ")
            requireView().findViewById<TextView>(R.id.from).setText(builder)
            // ClickableMovementMethod serves as both the movement method and the touch listener,
            // so only the span reacts to taps. Disabling focus, click and long-click on the
            // TextView keeps the plain prefix from taking touches.
            requireView().findViewById<TextView>(R.id.from).setMovementMethod(ClickableMovementMethod.getInstance())
            requireView().findViewById<TextView>(R.id.from).setOnTouchListener(ClickableMovementMethod.getInstance())
            requireView().findViewById<TextView>(R.id.from).setFocusable(false)
            requireView().findViewById<TextView>(R.id.from).setClickable(false)
            requireView().findViewById<TextView>(R.id.from).setLongClickable(false)


            // With a topic, the body is "#topic#" followed by the post text, and only the tag part
            // is clickable. For topic "abc", the span covers indices 0 to 5.
            if (mData.topicName != null) {
                val topicName = mData.topicName
                val builder = SpannableStringBuilder("#$topicName#${mData.postText}")
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the post list for the topic in this community. A missing topicId
                        // is sent as 0.
                        CommunityArticleListFragment.start(
                            7, this@CommunityArticleDetailFragment, mData.communityId!!, mData.topicId ?: 0L
                        )
                    }
                }, 0, "#$topicName#".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(object : ForegroundColorSpan(getColor(R.color.linked)) { //更改文字颜色
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getColor(R.color.linked)
                        ds.isUnderlineText = false
                    }
                }, 0, "#$topicName#".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(R.id.content).text = builder
                requireView().findViewById<TextView>(R.id.content).setMovementMethod(ClickableMovementMethod.getInstance())
                requireView().findViewById<TextView>(R.id.content).setOnTouchListener(ClickableMovementMethod.getInstance())
                requireView().findViewById<TextView>(R.id.content).setFocusable(false)
                requireView().findViewById<TextView>(R.id.content).setClickable(false)
                requireView().findViewById<TextView>(R.id.content).setLongClickable(false)
            } else {
                requireView().findViewById<TextView>(R.id.content).text = mData.postText
            }

            // Shows the creation time as month/day hour:minute followed by the view count.
            // createTime is unwrapped with !!, so a null time throws.
            requireView().findViewById<TextView>(R.id.description).text = Formatter.formatDate(mData.createTime!!, "MM/dd HH:mm") + " 阅读 " + mData.viewCount
            // Post type 2 is shown as a video: the player is shown and the image list hidden,
            // playback options are built and playback starts at once. Any other type hides the
            // player and shows an image list only when postImg is non-empty.
            if (mData.postType == 2) {
                requireView().findViewById<SquareRelativeLayout>(R.id.detail_player_container).visibility = View.VISIBLE
                requireView().findViewById<StandardGSYVideoPlayer>(R.id.detail_player).visibility = View.VISIBLE
                requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).visibility = View.GONE
                requireView().findViewById<StandardGSYVideoPlayer>(R.id.detail_player).titleTextView.visibility = View.GONE
                requireView().findViewById<StandardGSYVideoPlayer>(R.id.detail_player).backButton.visibility = View.GONE
                // Configures the player, presumably from the builder above, before startPlayLogic
                // runs, so the URL and thumbnail are in place when playback starts.
                initVideoBuilderMode()
                requireView().findViewById<CustomVideoPlayer>(R.id.detail_player).startPlayLogic()
            } else {
                requireView().findViewById<SquareRelativeLayout>(R.id.detail_player_container).visibility = View.GONE
                requireView().findViewById<StandardGSYVideoPlayer>(R.id.detail_player).visibility = View.GONE
                requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).visibility = View.GONE
                if (mData.postImg != null) {
                    val postImgs = mData.postImg
                    if (postImgs!!.length > 0) {
                        requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                        // Each comma-separated entry becomes one row. For example, "a.jpg,b.jpg"
                        // gives two image rows in a vertical list with the divider drawable
                        // between them.
                        val list = postImgs.split(",")
                        val divider = DividerItemDecoration(mActivity, LinearLayout.VERTICAL)
                        divider.setDrawable(getDrawable(R.drawable.divider))
                        requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).addItemDecoration(divider)
                        requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(context))
                        requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).setAdapter(object : RecyclerViewAdapter<String>(mActivity, R.layout.item_image, list) {

                            override fun convert(holder: RecyclerViewHolder, item: String, position: Int) {
                                Glide.with(this@CommunityArticleDetailFragment)
                                    .load(item)
                                    .into(holder.getView(com.library.base.R.id.image) as ImageView)
                                holder.itemView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // Opens the full-screen image viewer on the whole list,
                                        // starting at the tapped position, with the RecyclerView
                                        // passed along as the source of the image views.
                                        PosterOverlayView.show(
                                            mActivity,
                                            this@CommunityArticleDetailFragment,
                                            list.toList() as List<String>,
                                            position,
                                            com.library.base.R.id.image,
                                            requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view)
                                        )
                                    }
                                })
                            }
                        })
                    }
                }
            }
            // The share and collect click handlers are set here rather than in onViewCreated
            // because they use fields of the loaded mData.
            requireView().findViewById<TextView>(R.id.republish).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ShareDialog(mActivity,mData.shareTitle,mData.shareDesc,mData.shareUrl,mData.shareIcon).show()
                }
            })
            requireView().findViewById<TextView>(R.id.collect).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    doCollect(mData)
                }
            })
        }
    }


    /**
     * Asks for confirmation first. The delete request is sent only after the positive button, and
     * a blocking dialog covers the screen until it returns.
     */
    fun doDelete(data: CommunityArticle) {
        MaterialDialog.Builder(mActivity).title("确定删除? ").positiveText("确定").negativeText("取消").onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                dialog.dismiss()
                val dialog = BlockDialog.showDialog(mActivity)
                val api: CommunityApi = Api.create(
                    CommunityApi::class.java
                )
                // Timeouts are retried through the base class policy, results are delivered on the
                // scheduler that applySchedulers sets, and the subscription is dropped when the
                // fragment is destroyed.
                api.deletePost(data.id).retry(timeoutRetry()).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe({
                    dialog.dismiss()
                    if (it.isError) {
                        Toasty.info(mActivity, it.message).show()
                    }
                    if (it.isSuccess) {
                        // -1 equals Activity.RESULT_OK, so a caller that used a request code can
                        // tell the post was removed. The host activity then closes.
                        mActivity?.setResult(-1)
                        mActivity?.finish()
                        Toasty.info(mActivity, "删除成功").show()
                    }
                }) { e ->
                    dialog.dismiss()
                    Timber.e(e)
                }
            }
        }).show()
    }

    /**
     * ButterKnife routes clicks on these four views to this method, so the layout must contain all
     * four ids for the binding to work.
     */
    @OnClick(R.id.input_comment, R.id.like, R.id.only_show_main, R.id.sort)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.input_comment -> {
                // The entered text goes to doComment as a top-level comment, since parentId keeps
                // its default of 0.
                val dialog = EmojiInputDialog(mActivity)
                dialog.show(0)
                dialog.setListener { s -> doComment(s) }
            }
            R.id.like -> {
                doLike(mData, view)
            }
            R.id.only_show_main -> {
                // Flips the selected state and relabels the button to match: selected shows the
                // "view all" text, unselected the "author only" text. The new state is then posted
                // to the shared model.
                requireView().findViewById<TextView>(R.id.only_show_main).setSelected(!requireView().findViewById<TextView>(R.id.only_show_main).isSelected)
                requireView().findViewById<TextView>(R.id.only_show_main).text = if (requireView().findViewById<TextView>(R.id.only_show_main).isSelected) "查看全部" else "只看楼主"

                viewModel?.mOnlyShowMain?.postValue(requireView().findViewById<TextView>(R.id.only_show_main).isSelected)
            }
            R.id.sort -> {
                doSort()
            }
        }
    }

    //增加一楼回复楼，回复评论的parent id
    private fun doComment(text: String, parentId: Long = 0) {
        // Blank input is rejected locally with a toast, so no request or blocking dialog is
        // created.
        if (text.isBlank()) {
            infoToast("请输入评论内容")
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(
            CommunityApi::class.java
        ).postComment(articleId, parentId, text).retry(timeoutRetry()).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe({
            dialog.dismiss()
            // A successful post signals the shared model, so the comments page can refresh. Server
            // errors show their message instead.
            if (it.isSuccess) {
                infoToast("评论成功")
                viewModel?.mComment?.postValue(true)
            } else {
                infoToast(it.message)
            }
        }) { e ->
            Timber.e(e)
            dialog.dismiss()
            infoToast(e.message)
        }
    }

    //排序
    private fun doSort() {
        // The item order sets the value posted to mSort: 0 for popularity, 1 for ascending and 2
        // for descending.
        val adapter = ArrayAdapter(
            mActivity, R.layout.dialog_item, R.id.item, arrayOf("热度", "正序", "倒序")
        )

        val dialog = DialogPlus.newDialog(mActivity).setHeader(R.layout.dialog_header).setAdapter(adapter).setOnItemClickListener(object : com.orhanobut.dialogplus.OnItemClickListener {
            override fun onItemClick(dialog: DialogPlus, item: Any?, view: View, position: Int) {
                dialog.dismiss()
                viewModel?.mSort?.postValue(position)
            }
        }).setFooter(R.layout.dialog_footer)
            .setGravity(Gravity.BOTTOM).setMargin(0, 0, 0, 0).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).create()
        dialog.show()

        //view操作
        val header = dialog.headerView.findViewById<TextView>(R.id.header)
        header.text = "选择排序"
        val footer = dialog.footerView.findViewById<TextView>(R.id.footer)
        footer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
    }

    //收藏
    private fun doCollect(data: CommunityArticle) {
        // Guests are sent to the login screen instead of sending a request.
        if (!App.isLogin()) {
            startActivity(
                CommonActivity::class.java, LoginFragment::class.java
            )
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)
        // The current state is fetched again before toggling, so the request always asks for the
        // opposite of the server's value. For example, if the server reports true, favorite(id,
        // false) is sent, and on success isCollected becomes false with the "uncollected" toast.
        Api.create(CommunityApi::class.java).PostFavoriteState(data.id).flatMap {
            if (it.isError) {
                throw IllegalArgumentException(it.message)
            } else {
                isCollected = it.data
                Api.create(CommunityApi::class.java).favorite(
                    data.id,
                    !isCollected
                )
            }
        }.retry(timeoutRetry()).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe({
            dialog.dismiss()
            if (it.isSuccess) {
                // The flip happens only after the server confirms. If the second call fails,
                // isCollected keeps the freshly fetched server value, but the button is not
                // updated to show it.
                isCollected = !isCollected
                requireView().findViewById<TextView>(R.id.collect).setSelected(isCollected)
                infoToast(if (isCollected) "收藏成功" else "取消收藏成功")
            } else {
                infoToast(it.message)
            }
        }) { e ->
            dialog.dismiss()
            Timber.e(e)
            infoToast("网络异常")
        }
    }

    //点赞
    private fun doLike(data: CommunityArticle, textView: View) {
        // Sends a like with no local check of an earlier like; what a repeat like does is up to
        // the server's response.
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(
            CommunityApi::class.java
        ).like(data.id).retry(timeoutRetry()).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe({
            dialog.dismiss()
            if (it.isSuccess) {
                // The count is raised on the local object only, and likeCount is unwrapped with
                // !!, so a null count throws here.
                data.likeCount = data.likeCount!! + 1
                textView.setSelected(true)
                infoToast("点赞成功")
            } else {
                infoToast(it.message)
            }
        }) { e ->
            dialog.dismiss()
            Timber.e(e)
            infoToast(e.message)
        }
    }

    /**
     * Builds the tab strip with a wrap-content underline. Since getCount returns 1, only the
     * "comments" title is created, and tapping it selects page 0.
     */
    private fun initIndicator() {
        val indicator: MagicIndicator = requireView().findViewById<MagicIndicator>(R.id.indicator)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return 1
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = if (index == 0) "评论" else "点赞"
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY)
                colorTransitionPagerTitleView.setSelectedColor(0xFF367CD0.toInt())
                colorTransitionPagerTitleView.setOnClickListener { requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(index) }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                indicator.setColors(0xFF367CD0.toInt())
                return indicator
            }
        })
        indicator.setNavigator(commonNavigator)
    }

    /**
     * Supplies the pages below the post. Each page gets the post id under the same DATA key, and
     * articleId is unwrapped with !!, so the fragment must have been started with an id.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                val fragment = CommunityCommentFragment()
                val bundle = Bundle()
                bundle.putLong(DATA, articleId!!)
                fragment.setArguments(bundle)
                fragment
            } else {
                val fragment = CommunityLikeFragment()
                val bundle = Bundle()
                bundle.putLong(DATA, articleId!!)
                fragment.setArguments(bundle)
                fragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) "评论" else "点赞"
        }

        /**
         * With a count of 1, the pager asks only for position 0, the comments page.
         */
        override fun getCount(): Int {
            return 1
        }
    }

    /**
     * DATA is the argument key shared by the start helpers, onCreate and the child pages.
     */
    companion object {
        const val DATA = "data"


        /**
         * Both overloads put the given id under DATA and open this fragment in CommonActivity. The
         * default requestCode of -1 is passed on to the base startActivity unchanged.
         */
        @JvmStatic
        fun start(communityID: Long, baseFragment: BaseActivity, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putLong(DATA, communityID)
            baseFragment.startActivity(
                CommonActivity::class.java,
                CommunityArticleDetailFragment::class.java, bundle, requestCode
            )
        }

        /**
         * Variant for callers that are fragments. Its requestCode is passed on in the same way, so
         * a caller can receive the result that doDelete sets after a deletion.
         */
        @JvmStatic
        fun start(articleId: Long, baseFragment: BaseFragment, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putLong(DATA, articleId)
            baseFragment.startActivity(
                CommonActivity::class.java,
                CommunityArticleDetailFragment::class.java, bundle, requestCode
            )
        }
    }
}
