/*
 * Shows one topic's videos with a player, the selected video's detail header and its comments, and
 * lets the user pay, enter a view code, like, collect, comment and share. onCreate reads the topic
 * id and title and starts loading. getRequest fetches the topic list and the first video's detail
 * when nothing is playing yet, and otherwise only the playing video's detail. It then fetches the
 * flat comment list and reorders it so each top-level comment is followed by its replies.
 * onStatusUpdated hands the first video to initVideoInfo, which gates playback behind payment or a
 * code before setup starts the player.
 */
package com.garvanix.fragment.detail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.widget.RxTextView
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.listview.CommonAdapter
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.FooterWrapper
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.UiUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.AndroidToJs
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.PayApi
import com.garvanix.base.BaseVideoUnPageFragment
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Article
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Comment
import com.garvanix.bean.Model
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.comment.CommentItemViewDelegate
import com.garvanix.fragment.comment.ReplayItemViewDelegate
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.me.MediaDetailHubFragment
import com.garvanix.pay.WXPayEntryActivity
import com.garvanix.pay.WeChatPay
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.content_topic_video_detail.*
import timber.log.Timber

/**
 * Generic over the player type and Comment, which is the element type of the inherited mData list
 * that getRequest fills and the comment delegates display.
 */
class TopicVideoDetailFragment : BaseVideoUnPageFragment<StandardGSYVideoPlayer, Comment>() {

    /**
     * Topic whose video list is requested. It defaults to 0 when the argument key is absent.
     */
    private var mTopicId: Long? = 0
    /**
     * Topic title shown in the header. It falls back to a fixed default label when the argument is
     * absent.
     */
    var mTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no arguments bundle at all. A bundle without the key
        // yields 0.
        mTopicId = arguments?.getLong(TOPIC_ID, 0)!!
        mTitle = arguments?.getString(TOPIC_TITLE, "专题详情")
        // playingVideo is still null at this point, so a request built now takes the topic-list
        // branch of getRequest.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
        // The comment bar starts hidden when the view is created.
        comment_layout.visibility = View.GONE
        // Handles the keyboard send action. Blank input only shows a prompt, and other text is
        // trimmed and posted. Returning true consumes the send action, while any other action
        // returns false so it falls through.
        RxTextView.editorActionEvents(comment_edit, {
            if (it.actionId() == EditorInfo.IME_ACTION_SEND) {
                val input = comment_edit.text.toString().trim()
                if (input.isEmpty()) {
                    infoToast("请输入评论内容")
                } else {
                    comment(input)
                }
                true
            } else {
                false
            }
        }
        ).subscribe()
    }

    /**
     * Detail of the video currently shown. It is set inside getRequest and read by the header,
     * like, collect, comment, share and pay code. It stays null until a detail request succeeds,
     * so the !! dereferences below depend on loading having finished first.
     */
    var mArticleDetail: ArticleDetail? = null

    /**
     * Clears the toolbar title, which initVideoInfo later sets to the video's nav title. It also
     * adds a share image on the right.
     */
    override fun initTopBar(activity: CommonActivity) {
        val toolBar = activity.toolBar
        toolBar.title = ""
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolBar.setNavigationOnClickListener {
            mActivity.onBackPressed()
        }
        val textView = UiUtils.setToolbarRightImageView(
            mActivity, activity.toolBar,
            R.drawable.app_assets_images_mainimg_share
        )
        textView.setOnClickListener {
            // Sharing does nothing until a detail has been loaded.
            mArticleDetail?.let { ShareDialog.shareArticle(it.id, this) }
        }

    }

    /**
     * Counts as loaded when either comments exist or a detail is present, so a video with no
     * comments still counts as having data.
     */
    override fun hasData(): Boolean {
        return mData.size > 0 || mArticleDetail != null
    }

    /**
     * Returns one observable that loads the video detail as a side effect and emits the reordered
     * comment list. It ignores page and pageSize. The branch depends on whether a video has
     * already been chosen.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int):
            Observable<Model<List<Comment>>> {

        // Once a video is playing, for example after a tap in the horizontal list, only that
        // video's detail and comments are fetched. mTopicDetail is left untouched.
        if (playingVideo != null) {
            /**
             * 如果playingVideo不为空，获取文章信息
             */
            return Api.create(BeiJingApi::class.java).infoDetail(playingVideo!!.id)
                .flatMap {
                    // A server-side error becomes an exception, so the chain fails instead of
                    // emitting comments for a missing detail.
                    if (it.isError) throw IllegalAccessException(it.message)
                    // Stored before the comments arrive. The header reads it the next time it is
                    // bound.
                    mArticleDetail = it.data
                    Api.create(ArticleApi::class.java)
                        .articleCommentDetail(mArticleDetail?.id)
                        .doOnNext { model ->
                            model.data?.apply {
                                //把所有评论跟回复,分别保存在一个Map中
                                val map = mutableMapOf<Long?, MutableList<Comment>>()
                                // Groups every entry by parentId, with top-level comments sharing
                                // parentId 0. For example, comments 5 and 6 with parent 0 and
                                // reply 9 with parent 5 give {0:[5,6], 5:[9]}.
                                forEach { comment ->
                                    if (!map.containsKey(comment.parentId)) {
                                        val list = mutableListOf<Comment>()
                                        map[comment.parentId] = list
                                    }
                                    map[comment.parentId]?.add(comment)
                                }
                                //把回复放到对应的评论中
                                forEach { comment ->
                                    if (map.containsKey(comment.id)) {
                                        // Attaches each comment's replies from the map. Continuing
                                        // the example, comment 5 gets subComment [9] and comment 6
                                        // gets nothing.
                                        comment.subComment = map[comment.id]
                                    }
                                }
                                //找到所有的最外层评论
                                val filter: MutableList<Comment>? = map[0]
                                // The received list is cleared and refilled in display order, so
                                // the emitted list alternates each top-level comment with its
                                // replies. In the example the order becomes [5, 9, 6].
                                clear()
                                filter?.forEach { comment ->
                                    add(comment)
                                    // Only direct replies of a top-level comment are listed.
                                    // Deeper replies stay in their parent's subComment but are not
                                    // added here.
                                    comment.subComment?.forEach { it1 ->
                                        add(it1)
                                    }
                                }
                            }
                        }
                        .retry(timeoutRetry())
                        .compose(applySchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                }
        } else {
            // Initial branch: loads page 1 of the topic with a size of 100, regardless of the page
            // arguments passed in.
            return Api.create(BeiJingApi::class.java)
                .topicInfoList(mTopicId, 1, 100)
                .flatMap {
                    // A missing data object or result list fails the chain. An empty list passes
                    // this check, and the [0] lookup below then throws, which also fails the
                    // chain.
                    if (it.isError || it.data == null || it.data.resultList == null) throw
                    IllegalAccessException(it.message)

                    // The list is refilled in place rather than reassigned because the header's
                    // horizontal adapter holds this same instance.
                    mTopicDetail.clear()
                    mTopicDetail.addAll(it.data.resultList!!)
                    /**
                     * 进来默认播放第一个
                     */
                    Api.create(BeiJingApi::class.java)
                        .infoDetail(it.data.resultList!![0].id)
                        .flatMap {
                            // Same detail-then-comments chain as the playing branch, applied to
                            // the first video of the topic.
                            if (it.isError) throw IllegalAccessException(it.message)
                            mArticleDetail = it.data
                            Api.create(ArticleApi::class.java)
                                .articleCommentDetail(mArticleDetail?.id)
                                .doOnNext { model ->
                                    model.data?.apply {
                                        //把所有评论跟回复,分别保存在一个Map中
                                        val map = mutableMapOf<Long?, MutableList<Comment>>()
                                        // Same parentId grouping, reply attachment and flattening
                                        // as in the playing branch.
                                        forEach { comment ->
                                            if (!map.containsKey(comment.parentId)) {
                                                val list = mutableListOf<Comment>()
                                                map[comment.parentId] = list
                                            }
                                            map[comment.parentId]?.add(comment)
                                        }
                                        //把回复放到对应的评论中
                                        forEach { comment ->
                                            if (map.containsKey(comment.id)) {
                                                comment.subComment = map[comment.id]
                                            }
                                        }
                                        //找到所有的最外层评论
                                        val filter: MutableList<Comment>? = map[0]
                                        clear()
                                        filter?.forEach { comment ->
                                            add(comment)
                                            comment.subComment?.forEach { it1 ->
                                                add(it1)
                                            }
                                        }
                                    }
                                }
                                .retry(timeoutRetry())
                                .compose(applySchedulers())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        }
                }
        }


    }

    /**
     * Videos of the topic in server order. Only the initial branch of getRequest fills it, and the
     * header's horizontal list shows it.
     */
    val mTopicDetail = mutableListOf<Article>()

    /**
     * After a successful load, selects the first topic video if none is playing yet. It also syncs
     * the collect button with the loaded detail's isCollect flag.
     */
    override fun onStatusUpdated(status: LoadingStatus) {
        super.onStatusUpdated(status)

        if (status == LoadingStatus.SUCCESS && hasData()) {
            if (playingVideo == null)
                // mTopicDetail[0] exists here because the initial request only succeeds after
                // indexing that same element.
                initVideoInfo(mTopicDetail[0])
            collect.isSelected = mArticleDetail?.isCollect!!
        }
    }

    /**
     * Video whose detail and comments are shown. It is null until the first successful load, and
     * its value decides which branch getRequest takes.
     */
    var playingVideo: Article? = null

    /**
     * Ignores a repeat of the current video. Otherwise it records the new video, releases the
     * player and sets the title. It then shows the pay panel, asks for a view code, or starts
     * playback, depending on pay and authType.
     */
    fun initVideoInfo(article: Article) {
        val id1 = article.id
        if (playingVideo != null && id1 == playingVideo!!.id) {
            Timber.e("没变啊")
            return
        }
        playingVideo = article

        // The previous video is released before any check, so a locked video leaves the player
        // stopped behind the pay panel or code dialog.
        detail_player.release()

        (activity as CommonActivity).toolBar.title = article.navTitle
        (activity as CommonActivity).toolBar.title = article.navTitle

        // authType "3" without pay shows the pay panel with the cover and price. The return skips
        // setup, so playback never starts from here for such a video.
        if (!article.pay && article.authType == "3") {//账户付费可看
            pay_layout.visibility = View.VISIBLE
            article.navImg?.apply {
                cover.loadCover(this)
            }
            // toPlainString writes the amount without an exponent. For example, 9.90 renders as
            // "9.90" in front of the purchase label.
            pay.text = "${article.payAmount!!.toPlainString() ?: 0.0}元购买视频"
            pay.setOnClickListener {
                showConfirm()
            }
            return
        } else if (!article.pay && article.authType == "2") {//密码可看
            val dialogPlus = DialogPlus.newDialog(mActivity)
                .setContentHolder(ViewHolder(R.layout.dialog_code))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setMargin(SizeUtils.dp2px(30f), 0, SizeUtils.dp2px(30f), 0)
                .setContentBackgroundResource(R.color.transparent)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
            val holderView = dialogPlus.holderView
            val input = holderView.findViewById<TextView>(R.id.content)
            input.hint = article.codeViewWord
            holderView.findViewById<View>(R.id.ok).setOnClickListener {
                // The trimmed input must equal codeViewSet exactly. Only then is the dialog
                // closed, the keyboard hidden and playback set up.
                if (input.text.toString().trim() == article.codeViewSet) {
                    dialogPlus.dismiss()
                    KeyboardUtils.hideSoftInput(it)
                    setup()
                } else {
                    infoToast("密码错误")
                }
            }
            holderView.findViewById<View>(R.id.cancel).setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                // Cancelling closes the whole activity, so the user cannot stay on a code-locked
                // video without entering the code.
                mActivity.finish()
            }
            dialogPlus.show()
        } else {
            // Free videos, or ones whose pay flag is set, start playback straight away.
            setup()
        }
    }

    /**
     * Hides the inline player's own title and back button. After 200 ms it applies the options
     * built from playingVideo, starts playback and hides the pay panel.
     */
    private fun setup() {
        detail_player!!.titleTextView.visibility = View.GONE
        detail_player!!.backButton.visibility = View.GONE
//延迟初始化并开始播放
        detail_player?.postDelayed({
            initVideoBuilderMode()
            detail_player!!.startPlayLogic()
            pay_layout.visibility = View.GONE
        }, 200)
    }

    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer = detail_player

    /**
     * Built from playingVideo each time it is requested, so it reflects whichever video
     * initVideoInfo last recorded.
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        val imageView = ImageView(mActivity)
        // An empty string makes loadCover return early, leaving the thumbnail image blank.
        imageView.loadCover(playingVideo?.navImg ?: "")
        return GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setUrl(playingVideo?.videoAddr)
            .setCacheWithPlay(true)
            .setVideoTitle(playingVideo?.subTitle)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setRotateWithSystem(false)
            .setThumbPlay(true)
            .setLockLand(false)
            .setStartAfterPrepared(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
    }

    /**
     * In full screen the title text is blanked and hidden, matching the hidden title of the inline
     * player.
     */
    override fun clickForFullScreen() {
        detail_player?.fullWindowPlayer?.titleTextView?.text = ""
        detail_player?.fullWindowPlayer?.titleTextView?.visibility = View.GONE
    }

    /**
     * Blank URLs are skipped. navImg may hold several comma-separated URLs, and only the first is
     * loaded, so "a.jpg,b.jpg" loads a.jpg. frame(3_000_000) asks Glide for the frame at 3,000,000
     * microseconds, which is 3 s, when the URL points to a video.
     */
    private fun ImageView.loadCover(url: String?) {
        if (url.isNullOrBlank()) return
        this.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this@TopicVideoDetailFragment)
            .setDefaultRequestOptions(
                RequestOptions().frame(3_000_000).centerCrop()
            ).load(url!!.split(",")[0])
            .into(this)
    }

    /**
     * Click handler bound through Butter Knife for the collect and like buttons. Both act on the
     * loaded detail.
     */
    @SuppressLint("WrongConstant")
    @OnClick(R.id.collect, R.id.wonderful)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.collect -> {
                // Throws if the detail has not loaded yet.
                collect(mArticleDetail?.id!!)
            }
            R.id.wonderful -> {
                wonderful()
            }
        }
    }

    /**
     * Opens a bottom sheet listing two payment methods. The header shows the order price from
     * mArticleDetail, with the integer part enlarged.
     */
    private fun showConfirm() {
        val pays = mutableListOf<PayItem>()
        pays.add(PayItem().apply {
            name = "微信"
            icon = R.drawable.icon_wepay
        })
        pays.add(PayItem().apply {
            name = "支付宝"
            icon = R.drawable.icon_alipay
        })

        // Splits the price at the decimal point. "12.50" gives s1 "12" and s2 ".50". Without a
        // point, as in "12", dotIndex is the string length and s2 is empty.
        val formatMoney = mArticleDetail!!.payAmount!!.toPlainString()
        val dotIndex = formatMoney.indexOf(".").let { if (it < 0) formatMoney.length else it }
        val s1 = formatMoney.substring(0, dotIndex)
        val s2 = formatMoney.substring(dotIndex, formatMoney.length)

        val dialogPlus = DialogPlus.newDialog(mActivity)
            .setHeader(R.layout.dialog_header)
            .setFooter(R.layout.dialog_pay_footer)
            .setAdapter(object
                : CommonAdapter<PayItem>(mActivity, R.layout.dialog_item, pays) {
                override fun convert(viewHolder: com.library.base.listview.ViewHolder, item: PayItem, position: Int) {
                    (viewHolder.getView(R.id.item) as TextView).apply {
                        this.gravity = Gravity.CENTER_VERTICAL
                        this.text = item.name
                        this.compoundDrawablePadding = SizeUtils.dp2px(16f)
                        this.setCompoundDrawablesWithIntrinsicBounds(item.icon!!, 0, 0, 0)
                    }
                }
            })
            .setOnItemClickListener { dialog, item, view, position ->
                dialog.dismiss()
                // The sheet is dismissed before the agreement checkbox in the footer is read. If
                // the box is unchecked, the user gets a prompt and must reopen the sheet to pay.
                val footerView = dialog.footerView
                val checkBox = footerView.findViewById<CheckBox>(R.id.checkbox)
                if (!checkBox.isChecked) {
                    infoToast("同意隐私服务条款后才能支付")
                    return@setOnItemClickListener
                }
                // Positions follow the order in which pays was filled: 0 is the first method added
                // and 1 is the second.
                when (position) {
                    0 -> wxpay()
                    1 -> alipay()
                }
            }
            .setGravity(Gravity.BOTTOM)
            .setMargin(0, 0, 0, 0)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .create()
        dialogPlus.show()
        // Filled after show(). The larger font size applies only to s1, while s2 gets the same
        // colour at the default size.
        val header = dialogPlus.headerView.findViewById<TextView>(R.id.header)
        header
            .text = SpanUtils()
            .append("订单总价 ¥ ")
            .append(s1)
            .setForegroundColor(0xfff37a54.toInt())
            .setFontSize(SizeUtils.dp2px(18f))
            .append(s2)
            .setForegroundColor(0xfff37a54.toInt())
            .create()
        val footerView = dialogPlus.footerView
        footerView.findViewById<TextView>(R.id.protocol).setOnClickListener {
            infoToast("protocol")
        }
        footerView.findViewById<TextView>(R.id.footer).setOnClickListener {
            // The footer button simply closes the sheet without paying.
            dialogPlus.dismiss()
        }
    }

    /**
     * Shows a blocking dialog, requests payment data for the current detail's id, and passes the
     * returned data to WXPayEntryActivity tagged "alipay". Both success and failure close the
     * dialog first, and failures surface as a toast.
     */
    private fun alipay() {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(PayApi::class.java)
            .alipay(mArticleDetail?.id!!, "alipayMobilePaymentPlugin")
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialog.dismiss()
                if (!it.isSuccess) {
                    infoToast(it.message)
                    return@subscribe
                }
                WXPayEntryActivity.startPay(this, it.data, "alipay")
            }, { it.let {
                Timber.e(it)
                dialog.dismiss()
                infoToast(it.message)
            }})
    }

    /**
     * Same flow as alipay, except the returned data is a JSON string. It is parsed into WeChatPay
     * with the shared Gson before being passed on with the "wx" tag.
     */
    private fun wxpay() {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(PayApi::class.java)
            .wxpay(mArticleDetail?.id!!, "weixinMobilePaymentPlugin")
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialog.dismiss()
                if (!it.isSuccess) {
                    infoToast(it.message)
                    return@subscribe
                }
                val pay = Api.getGson()
                    .fromJson(it.data, WeChatPay::class.java)
                WXPayEntryActivity.startPay(this, pay, "wx")
            }, {
                it.let {
                    Timber.e(it)
                    dialog.dismiss()
                    infoToast(it.message)
                }
            })
    }

    /**
     * Builds a MultiItemTypeAdapter over mData with a comment delegate and a reply delegate. That
     * adapter is wrapped in a header showing the video, topic list and article body, and then in a
     * load-more wrapper. A divider decoration is added to mRecyclerView as part of building.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(decoration)
        val multiItemTypeAdapter = MultiItemTypeAdapter(mActivity, mData)

        multiItemTypeAdapter.addItemViewDelegate(
            object
                : CommentItemViewDelegate(this, mData, null) {
                // The comment delegate asks for the current video id, which throws if no video has
                // been selected.
                override fun getId(): Long = playingVideo!!.id
            }
        )

        multiItemTypeAdapter.addItemViewDelegate(
            ReplayItemViewDelegate(this, mData)
        )

        val headerWrapper = object : HeaderWrapper<Any?>(multiItemTypeAdapter, 100) {
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                super.convert(holder, position)
                // Binding is skipped until both the detail and the topic list exist, leaving the
                // layout's default contents.
                if (mArticleDetail == null || mTopicDetail.isEmpty()) return
                holder.setText(R.id.sub_title, mArticleDetail?.mediaUserName)
                holder.setText(R.id.media, "${mArticleDetail!!.videoTimes}")
                Glide.with(this@TopicVideoDetailFragment)
                    .load(mArticleDetail!!.mediaUserLogo)
                    .apply(RequestOptions().circleCrop())
                    .into(holder.getView(R.id.icon) as ImageView)
                holder.setText(R.id.topic_title, mTitle)
                // For a topic with 7 videos, for example, the tips text shows the count 7.
                holder.setText(R.id.tips, "共${mTopicDetail.size}个视频")
                // Both the avatar and the name open the media page. mediaUserId must be non-null,
                // or the click throws.
                holder.setOnClickListener(R.id.icon, View.OnClickListener {
                    MediaDetailHubFragment.start(this@TopicVideoDetailFragment,
                        mArticleDetail!!.mediaUserId!!,
                        mArticleDetail?.mediaUserName ?: "", mArticleDetail?.mediaUserLogo)
                })
                holder.setOnClickListener(R.id.sub_title, View.OnClickListener {
                    MediaDetailHubFragment.start(this@TopicVideoDetailFragment,
                        mArticleDetail!!.mediaUserId!!,
                        mArticleDetail?.mediaUserName ?: "", mArticleDetail?.mediaUserLogo)
                })

                // The horizontal list of the topic's videos is rebuilt with a new adapter on every
                // header bind.
                val listView = holder.getView(R.id.video_list) as RecyclerView
                listView.layoutManager =
                        LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

                // Adapts mTopicDetail itself, so whatever getRequest refills into that list is
                // what this row shows.
                val articleAdapter = object
                    : RecyclerViewAdapter<Article>(
                    mActivity,
                    R.layout.item_list_zhuanji,
                    mTopicDetail
                ) {
                    override fun convert(holder: RecyclerViewHolder, data: Article, position: Int) {
                        // Corner radius is 5 dp on all corners, applied after a centre crop.
                        val transformation = RoundedCornersTransformation(
                            SizeUtils.dp2px(5f), 0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                        val multi = MultiTransformation<Bitmap>(CenterCrop(), transformation)
                        val transform = RequestOptions().transform(multi)
                        Glide.with(this@TopicVideoDetailFragment)
                            .load(data.navImg)
                            .apply(transform)
                            .into(holder.getView(R.id.image) as ImageView)

                        holder.setText(R.id.text, data.navTitle)
                        holder.setText(R.id.view_count, "${data.viewCount}")
                        // Switches playback first, which sets playingVideo, then reloads.
                        // getRequest therefore takes the branch that fetches only this video's
                        // detail and comments.
                        holder.itemView.setOnClickListener {
                            initVideoInfo(data)
                            obtainData(true)
                        }
                    }
                }
                // The footer wrapper appends an end-spacing item after the last video.
                listView.adapter = object : FooterWrapper<Any?>(articleAdapter, 100) {
                    override fun getItemViewLayoutId(): Int = R.layout.item_list_end_space
                }
                // The source line is shown only when infoSource has text, with the source drawn in
                // the link colour.
                if (mArticleDetail?.infoSource.isNullOrBlank()) {
                    holder.setVisible(R.id.copyright, false)
                } else {
                    holder.setText(
                        R.id.copyright, SpanUtils()
                            .append("信息来源: ")
                            .append("${mArticleDetail?.infoSource ?: ""}")
                            .setForegroundColor(getColor(R.color.linked))
                            .create()
                    )
                    holder.setVisible(R.id.copyright, true)
                }
                // isEmpty() != false is true both when the text is null and when it is empty, and
                // either case hides the line.
                if (mArticleDetail?.contentStateText?.isEmpty() != false) {
                    holder.setVisible(R.id.content_state, false)
                } else {
                    holder.setVisible(R.id.content_state, true)
                    // Prefixes full-width spaces as a paragraph indent. The result is written back
                    // onto the detail and stored in the view's tag.
                    mArticleDetail?.contentStateText =
                            "　　${mArticleDetail?.contentStateText}"
                    holder.setTag(R.id.content_state, mArticleDetail?.contentStateText)
                }

                // The article body is rendered in a WebView. The AndroidToJs.js template has its
                // "myContent" marker replaced by contentText, which must be non-null. The fragment
                // is exposed to the page's scripts under the name "hello".
                val webView = holder.getView(R.id.web_view) as WebView
                webView.settings.javaScriptEnabled = true
                webView.addJavascriptInterface(
                    AndroidToJs(this@TopicVideoDetailFragment),
                    "hello")
                webView.loadDataWithBaseURL(
                    null,
                    AndroidToJs.js.replace(
                        "myContent",
                        mArticleDetail!!.contentText!!
                    ), "text/html", "UTF-8", null
                )
                holder.setText(R.id.read_count, "${mArticleDetail?.viewCount}")
                holder.setText(R.id.wonderful_count, "${mArticleDetail?.upCount}")
            }

            override fun getItemViewLayoutId(): Int = R.layout.header_topic_video_detial
        }
        // The load-more wrapper receives this fragment as its listener.
        return LoadMoreWrapper(headerWrapper, this)
    }

    /**
     * Sends a like for the current detail. On success it increments upCount only when it is
     * non-null, so null stays null. It then refreshes the whole list so the header count updates,
     * and adds three heart animations.
     */
    private fun wonderful() {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
            .infoLike(mArticleDetail?.id)
            .retry(RefreshFragment.timeoutRetry())
            .compose(RefreshFragment.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialog.dismiss()
                if (!it.isSuccess) {
                    Toasty.error(mActivity, it.message).show()
                    return@subscribe
                }
                mArticleDetail?.apply {
                    // For example, an upCount of 4 becomes 5.
                    upCount = mArticleDetail?.upCount
                        ?.let { mArticleDetail?.upCount?.plus(1) }
                }
                mRecyclerView.adapter?.notifyDataSetChanged()
                flutteringlayout.addHeart()
                flutteringlayout.addHeart()
                flutteringlayout.addHeart()
            }, {
                Timber.e(it)
                dialog.dismiss()
                Toasty.error(mActivity, it.message ?: "").show()
            })
    }

    /**
     * Requires login, and opens the login screen otherwise. It reads the current favourite status,
     * then removes or adds the favourite accordingly, and on success flips isCollect locally and
     * updates the button.
     */
    private fun collect(l: Long) {
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
            .favoriteStatus(l)
            .flatMap {//未收藏是-1,已收藏是id
                if (!it.isSuccess) throw IllegalStateException(it.message)
                // The status data is -1 when the item is not collected. Any other value, including
                // null, is treated as an existing favourite id and passed to favoriteRemove. For
                // example, data 42 removes favourite 42, while -1 adds article l.
                if (it.data == null || it.data != -1L) {
                    Api.create(ArticleApi::class.java).favoriteRemove(it.data)
                } else {
                    Api.create(ArticleApi::class.java)
                        .favoriteAdd(l)
                }
            }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialog.dismiss()
                if (!it.isSuccess) {
                    Toasty.info(mActivity, it.message).show()
                    return@subscribe
                }
                // The flag is flipped locally rather than re-read from the server, and the collect
                // button and toast follow the flipped value.
                mArticleDetail?.apply { isCollect = !mArticleDetail?.isCollect!! }
                collect.isSelected = mArticleDetail?.isCollect!!
                if (mArticleDetail?.isCollect == true) Toasty.info(mActivity, "收藏成功").show()
                else Toasty.info(mActivity, "取消收藏成功").show()
            }, {
                Timber.e(it)
                dialog.dismiss()
                Toasty.info(mActivity, "${it.message}").show()
            })
    }

    /**
     * Posts a top-level comment (parent 0) with the current article's id and subtitle. On success
     * it clears the input, hides the keyboard and reloads, so the new comment appears in the
     * rebuilt list.
     */
    private fun comment(content: String) {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
            .articleCommentAdd(
                0, mArticleDetail?.id, mArticleDetail?.subTitle,
                content
            )
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialog.dismiss()
                if (!it.isSuccess) {
                    Toasty.error(mActivity, it.message).show()
                    return@subscribe
                }
                comment_edit.setText("")
                KeyboardUtils.hideSoftInput(comment_edit)
                Toasty.info(mActivity, "评论成功").show()
                obtainData(true)
            }, {
                Timber.e(it)
                dialog.dismiss()
                Toasty.error(mActivity, "${it.message}").show()
            })
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_topic_video_detail

    companion object {
        private const val TOPIC_ID = "topic_id"
        private const val TOPIC_TITLE = "topic_title"

        /**
         * Opens this fragment inside BackgroundActivity, putting the topic id and title in the
         * arguments that onCreate reads.
         */
        @JvmStatic
        fun start(baseFragment: BaseFragment, topicId: Long, title: String?) {
            val bundle = Bundle()
            bundle.putLong(TOPIC_ID, topicId)
            bundle.putString(TOPIC_TITLE, title)
            baseFragment
                .startActivity(BackgroundActivity::class.java,
                    TopicVideoDetailFragment::class.java, bundle)
        }
    }
}
