/*
 * Shows the detail screen for one live broadcast. getRequest loads the LiveDetail by live id, and
 * onStatusUpdated, after a successful load, fills the header, builds the tabs, then gates
 * playback. An unpaid paid item gets a purchase panel, a code-protected item gets a code dialog,
 * and everything else goes straight to setup. setup picks a countdown, live stream, ended cover,
 * or replay/preview view from playStatus. mData holds the loaded detail and every handler reads
 * it. An activity-scoped LiveViewModel feeds online count, likes, gifts and chat messages into the
 * views. Payment, collection and reminder actions call the APIs and update mData and view state
 * from the results.
 */
package com.garvanix.fragment.live

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.TranslateAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.infoToast
import com.library.base.extension.isEmpty
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.utils.Formatter
import com.library.base.utils.UiUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnItemClickListener
import com.orhanobut.dialogplus.SimpleAnimationListener
import com.orhanobut.dialogplus.ViewHolder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.PayApi
import com.garvanix.base.BaseVideoRefreshFragment
import com.garvanix.bean.LiveDetail
import com.garvanix.bean.MessageDetail
import com.garvanix.bean.Model
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.FragmentAdapter
import com.garvanix.fragment.detail.PayItem
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.me.MediaDetailHubFragment
import com.garvanix.pay.WXPayEntryActivity
import com.garvanix.pay.WeChatPay

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.content_live_detail.*

import timber.log.Timber

/**
 * The first type argument is the player this base class drives; the second is the detail type that
 * getRequest loads into mData.
 */
class LiveDetailFragment : BaseVideoRefreshFragment<StandardGSYVideoPlayer, LiveDetail>() {

    /**
     * 预约直播提醒
     */
    private fun addRemind(view: View) {
        // A non-null remindId means a reminder was already booked. Checking before the dialog
        // keeps a second reminder from being scheduled.
        if (mData.remindId != null) {
            infoToast("已经预约无需再次预约")
            return
        }
        MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("确定预约?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        dialog.dismiss()
                        // The local marker is set before scheduling, so any later tap stops at the
                        // early return above. Any non-null value counts as booked.
                        mData.remindId = mData.mediaId
                        view.isSelected = true

                        // Passes the value from getSignDate and contentInfoId to
                        // WorkerManager.addRemind. The selected state on the tapped view shows the
                        // booking at once.
                        val data = mData.getSignDate()
                        WorkerManager.addRemind(data, mData.contentInfoId)
                        Timber.e("直播sign : $data")
                    }

                })
                .show()
    }


    /**
     * One ButterKnife handler serves all five bound views and branches on the view id.
     */
    @OnClick(R.id.icon, R.id.media_name, R.id.wonderful, R.id.switch_tan, R.id.collect)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.collect -> {
                // contentID comes from the arguments in onCreate. Bundle.getLong yields 0 for a
                // missing key, so the !! throws only when the fragment had no arguments at all.
                doCollect(contentID!!)

            }
            R.id.icon, R.id.media_name -> {
                // Needs tbuser and its id; the !! throws if either is absent. The nickname falls
                // back to an empty string, and the logo may be passed as null.
                val author = mData.tbuser?.id!!
                MediaDetailHubFragment.start(this@LiveDetailFragment, author, mData.creater?.nickName
                        ?: "", mData.tbuser?.companyLogo)
            }
            R.id.switch_tan -> {
                // Flips danmaku visibility on the player. The switch view was linked to the player
                // by setToggleView in setup.
                detail_player.isDanmaKuShow = !detail_player.isDanmaKuShow

            }
            R.id.wonderful -> {
                // Posts the clicked view to the shared view model so the like is handled wherever
                // mFollowClick is observed. The heart animation plays locally right away.
                liveViewModel.mFollowClick.value = view
                flutteringlayout.addHeart()
            }
        }
    }

    /**
     * 显示确认页面
     */
    private fun showConfirm() {

        // The list order fixes the item positions. WeChat is 0 and Alipay is 1, and the when
        // inside onItemClick relies on exactly that order.
        val items: MutableList<PayItem> = ArrayList<PayItem>()
        val wePay = PayItem().apply {
            name = "微信"
            icon = R.drawable.icon_wepay
        }
        items.add(wePay)

        val alipay = PayItem().apply {
            name = "支付宝"
            icon = R.drawable.icon_alipay
        }
        items.add(alipay)

        // Splits the price text at the decimal point so the two parts can be styled separately.
        // For example, 12.5 gives "12" and ".5", and 30 gives "30" and ".00". payAmount must be
        // non-null here.
        val priceString = mData.payAmount!!.toPlainString()
        val (int, rest) = if (priceString.indexOf(".") != -1) {
            Pair(priceString.substring(0, priceString.indexOf(".")), priceString.substring(priceString.indexOf("."), priceString.length))
        } else {
            Pair(priceString, ".00")
        }

        val mDialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(PayAdapter(this, items, mActivity, R.layout.dialog_item, items))
                .setOnItemClickListener(object : OnItemClickListener {
                    @RequiresApi(Build.VERSION_CODES.KITKAT)
                    override fun onItemClick(dialog: DialogPlus, item: Any?, view: View, position: Int) {
                        // The sheet is dismissed before the terms checkbox is read. An unchecked
                        // box therefore closes the sheet with a toast, and the user must tap
                        // purchase again.
                        dialog.dismiss()
                        val checkBox = dialog.footerView.findViewById<CheckBox>(R.id.checkbox)
                        if (!checkBox.isChecked){
                            infoToast("同意隐私服务条款后才能支付")
                            return
                        }
                        // Positions match the order items were added to the list. Any other
                        // position does nothing.
                        when (position) {
                            0 -> wxpay()
                            1 -> alipay()
                            else -> {

                            }
                        }

                    }
                })
                .setFooter(R.layout.dialog_pay_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()

        mDialog.show()

        // The header and footer are filled after show(). SpanUtils styles apply to the last
        // appended segment, so the whole-number part is orange at 18dp, the fraction is orange at
        // default size, and the prefix stays plain.
        val headerView = mDialog.headerView
        val header = headerView.findViewById<TextView>(R.id.header)
        header.text = SpanUtils().append("订单总价 ¥ ")
                .append(int)
                .setForegroundColor(0xFFF37A54.toInt())
                .setFontSize(SizeUtils.dp2px(18f))
                .append(rest)
                .setForegroundColor(0xFFF37A54.toInt())
                .create()

        val footView = mDialog.footerView
        val protocol: TextView = footView.findViewById(R.id.protocol)
        protocol.setOnClickListener {
            infoToast("protocol")
        }

        val footer: TextView = footView.findViewById(R.id.footer)
        // The footer text acts as a close button for the sheet.
        footer.setOnClickListener {
            mDialog.dismiss()
        }
    }

    /**
     * Shows a blocking progress dialog and requests an Alipay order for contentInfoId, retrying on
     * timeout. The subscription is bound to DESTROY. Both callbacks dismiss the dialog before
     * doing anything else.
     */
    private fun alipay() {
        val progressDialog = BlockDialog.showDialog(mActivity)
        Api.create(PayApi::class.java)
                .alipay(
                        order = mData?.contentInfoId!!, payMethod = "alipayMobilePaymentPlugin")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose<Model<String>>(bindUntilEvent<Model<String>>(FragmentEvent.DESTROY))
                .subscribe(
                        { response ->
                            progressDialog.dismiss()
                            // A server-side failure shows the server message and never starts the
                            // payment screen.
                            if (!response.isSuccess) {
                                infoToast(response.message)
                                return@subscribe
                            }
                            // The Alipay response data is handed on as the raw string, with
                            // "alipay" choosing the channel in WXPayEntryActivity.
                            WXPayEntryActivity.startPay(this@LiveDetailFragment, response.data, "alipay")
                        },
                        { error ->
                            Timber.e(error)
                            progressDialog.dismiss()
                            infoToast(error.message)

                        }
                )

    }

    private fun wxpay() {
        val progressDialog = BlockDialog.showDialog(mActivity)
        // The same contentInfoId that Alipay uses serves as the product id for the WeChat order.
        val productArticleId = mData?.contentInfoId!!
        Api.create(PayApi::class.java)
                .wxpay(productArticleId, payMethod = "weixinMobilePaymentPlugin")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose<Model<String>>(bindUntilEvent<Model<String>>(FragmentEvent.DESTROY))
                .subscribe(
                        { response ->
                            progressDialog.dismiss()
                            if (!response.isSuccess) {
                                infoToast(response.message)
                                return@subscribe
                            }
                            // Unlike Alipay, the WeChat data is JSON text. Gson parses it into
                            // WeChatPay before the hand-off with channel "wx".
                            val get = Api.getGson().fromJson(response.data, WeChatPay::class.java)
                            WXPayEntryActivity.startPay(this@LiveDetailFragment, get, "wx")
                        },
                        { error ->
                            Timber.e(error)
                            progressDialog.dismiss()
                            infoToast(error.message)

                        }
                )


    }

    /**
     * 收藏
     */
    private fun doCollect(contentId:Long) {
        // Collecting requires login. A logged-out user is sent to LoginFragment inside
        // BackgroundActivity, and no request is made.
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        val downloadingDialog = BlockDialog.showDialog(mActivity)
        // Looks up the current favorite status and chains it through DoCollectFunction. The Model
        // that results decides whether the toggle below runs.
        Api.create(ArticleApi::class.java)
                .favoriteStatus(contentId)
                .flatMap(DoCollectFunction(contentId))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose<Model<*>>(bindUntilEvent<Model<*>>(FragmentEvent.DESTROY))
                .subscribe(
                        { model ->
                            downloadingDialog.dismiss()
                            if (model.isSuccess) {
                                // On success the local flag is flipped rather than re-read from
                                // the server. The button and mData stay in step only because each
                                // successful call toggles exactly once.
                                mData.isCollect = !mData.isCollect
                                collect.setSelected(mData.isCollect)
                                if (mData.isCollect) {
                                    infoToast("收藏成功")
                                } else {
                                    infoToast("取消收藏成功")
                                }
                            } else {
                                errorToast(model.message)
                            }
                        },
                        { error ->
                            Timber.e(error)
                            downloadingDialog.dismiss()
                            errorToast(error.message)
                        }
                )

    }

    /**
     * Argument keys shared by start and onCreate.
     */
    companion object {
        const val DATA = "data"
        const val Live_ID = "live_id"
        const val CONTENT_ID = "content_id"

        /**
         * 启动直播详情页面
         */
        @JvmStatic
        fun start(baseFragment: BaseFragment, live_id:Long, contentId:Long, requestCode: Int = -1) {
            // Packs both ids and opens this fragment inside BackgroundActivity. The default
            // requestCode of -1 is passed through unchanged.
            val bundle = Bundle()
            bundle.putLong(Live_ID, live_id)
            bundle.putLong(CONTENT_ID, contentId)
            baseFragment.startActivity(BackgroundActivity::class.java,
                    LiveDetailFragment::class.java, bundle, requestCode)
        }

    }

    /**
     *获取相关数据.
     * */
    override fun getRequest(isRefresh: Boolean): Observable<Model<LiveDetail>> {
        // Loads the detail for liveId, which onCreate reads before obtainData is called. The
        // consumer sits before retry, so a timeout retry resubscribes the whole chain, consumer
        // included.
        val api = Api.create(BeiJingApi::class.java)
        val liveDetailW = api.getLiveDetailById(liveId)
                .doOnNext(LiveDetailRequestConsumer(this@LiveDetailFragment, api))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))

        return liveDetailW
    }

    private fun setupViewPager(viewPager: ViewPager, tabLayout: TabLayout) {
        /**
         * 图文直播
         * mChatControl_O(String)
         *
         * 评论
         * mChatControl_A(String)
         *
         * 店铺
         * mRedirectApplet(Int)
         *
         * 直播介绍
         * content
         */
        val adapter = FragmentAdapter(childFragmentManager)

        // Tabs are added conditionally, so page indices vary from one broadcast to another. With
        // only chatControlA set to "Y" and no shop, the pager has two pages: 互动 and 直播简介.
        if (mData.chatControlO == "Y") {
            val imageTextLiveFragment = ImageTextLiveFragment()
            val data = bundleOf()
            data.putSerializable("live_data", mData)
            // A missing start time is sent to the image-text tab as 0.
            data.putLong("START_TIME",mData.startTime?:0)
            imageTextLiveFragment.arguments = data
            adapter.addFragment("图文直播", imageTextLiveFragment)
        }

        if (mData.chatControlA == "Y") {
            val liveCommentFragment = LiveCommentFragment()
            val data = bundleOf()
            data.putSerializable("live_data", mData)
            liveCommentFragment.arguments = data
            adapter.addFragment("互动", liveCommentFragment)
        }

        // The intro tab is always present, so the pager never has zero pages.
        val liveMessageFragment = LiveMessageFragment()
        val bundle = Bundle()
        bundle.putString("content", mData.content)
        liveMessageFragment.arguments = bundle
        adapter.addFragment("直播简介", liveMessageFragment)

        // The equality check already excludes null, so the shop tab appears only when
        // redirectApplet is exactly 1.
        if (mData.redirectApplet != null && mData.redirectApplet == 1) {
            val shopListFragment = ShopListFragment()
            val data = bundleOf()
            data.putSerializable("live_data", mData)
            shopListFragment.arguments = data
            adapter.addFragment("店铺", shopListFragment)
        }

        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(
                ViewPagerPageListener(tabLayout, tabLayout)
        )
        // There are at most four pages, so a limit of 4 keeps every tab alive once created instead
        // of rebuilding it on swipe.
        viewPager.offscreenPageLimit = 4
        // Binds through the synthetic tabs view, which is the same view onStatusUpdated passes in
        // as tabLayout.
        tabs.setupWithViewPager(viewPager)

    }

    /**
     * Glide's frame() takes microseconds, so 3000000 grabs the frame at the three-second mark when
     * the url points to a video. Plain images load as usual with center crop.
     */
    private fun loadCover(imageView: ImageView, url: String?) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this)
                .setDefaultRequestOptions(
                        RequestOptions()
                                .frame(3000000)
                                .centerCrop())
                .load(url)
                .into(imageView)
    }

    /**
     * Kept so onStatusUpdated can set the title once the data has arrived, which is after
     * initTopBar has run.
     */
    private var toolBar: Toolbar? = null
    override fun initTopBar(activity: CommonActivity) {
        toolBar = activity.toolBar
        toolBar?.setTitle("")
        toolBar?.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolBar?.setNavigationOnClickListener { mActivity.onBackPressed() }
        activity.shadow.visibility = View.GONE
        activity.statusBar.setBackgroundColor(getColor(R.color.primary_dark))
        toolBar?.setBackgroundColor(getColor(R.color.primary_dark))

        // The share listener reads mData when tapped, so it shares whatever detail has been loaded
        // by then.
        UiUtils.setToolbarRightImageView(mActivity, activity.toolBar,
                R.drawable.app_assets_images_mainimg_share).setOnClickListener {
            ShareDialog(mActivity, mData.name,
                    mData.content,
                    mData.shareUrl, mData.headerWechat
            )
                    .show()
        }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // Runs only after a successful load that produced data. Any other status leaves the screen
        // untouched.
        if (status != LoadingStatus.SUCCESS || !hasData()) {
            return
        }
        toolBar?.setTitle(mData.name)
        // An empty listener replaces any reminder click left from an earlier update. Status 1 in
        // setup attaches a new one.
        status_tips.setOnClickListener { }
        Glide.with(this).load(mData.tbuser?.companyLogo).apply(RequestOptions().circleCrop())
                .into(icon)
        collect.isSelected = mData.isCollect
        media_name.text = mData.creater?.nickName

        setupViewPager(viewPager = viewpager, tabLayout = tabs)

        //付费视频
        if (!mData.pay && mData.authType == "3") {
            pay_layout.visibility = View.VISIBLE
            mData.headerWechat?.let {
                loadCover(cover, it)
            }
            pay.text = "${mData.payAmount!!.toPlainString() ?: 0.0}元购买视频"
            pay.setOnClickListener {
                showConfirm()
            }
            return
        }
        // Paid items, and any authType other than "2", go straight to playback. For example, pay
        // true with authType "3" plays, while pay false with authType "2" falls through to the
        // code dialog.
        if (mData.pay || mData.authType != "2") {
            setup()
            return
        }

        // Non-cancelable, so the user can only enter the code or leave the screen.
        val mDialog = DialogPlus.newDialog(mActivity)
                .setContentHolder(ViewHolder(R.layout.dialog_code))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setMargin(SizeUtils.dp2px(30f), 0, SizeUtils.dp2px(30f), 0)
                .setContentBackgroundResource(R.color.transparent)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()

        val dialogView = mDialog.holderView

        // The input view id comes from the library's R, because the dialog_code layout uses it.
        // codeViewWord is shown as the hint.
        val content = dialogView.findViewById<TextView>(com.library.base.R.id.content).apply {
            hint = mData.codeViewWord
        }
        dialogView.findViewById<View>(R.id.ok).setOnClickListener {
            // The trimmed input must equal codeViewSet exactly. A match closes the dialog, hides
            // the keyboard and starts playback; anything else shows a toast and keeps the dialog
            // open.
            if (content.text.toString().trim() == mData.codeViewSet) {
                mDialog.dismiss()
                KeyboardUtils.hideSoftInput(it)
                setup()
            } else {
                infoToast("密码错误")
            }
        }


        dialogView.findViewById<View>(R.id.cancel).setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Cancelling finishes the host activity, since nothing can be played without the code.
            mActivity.finish()
        }

        mDialog.show()
    }

    private fun setup() {
        // Each branch sets visibility for every part it needs, because setup may follow either the
        // pay panel or the code dialog.
        pay_layout.visibility = View.GONE
        when (mData.playStatus) {
            1 -> {// 直播尚未开始
                status_tips.text = "直播尚未开始, 预约观看"
                timer_view.visibility = View.VISIBLE
                // The countdown receives the milliseconds left until startTime, which must be
                // non-null.
                timer_view.start(mData.startTime!! - System.currentTimeMillis())
                status_tips.visibility = View.VISIBLE
                video_cover.visibility = View.VISIBLE
                detail_player.visibility = View.GONE
                switch_tan.isSelected = false
                switch_tan.isEnabled = false
                Glide.with(this).load(mData.headerWechat).apply(RequestOptions().centerCrop()).into(video_cover)
                // While waiting, tapping the tips text books a reminder through addRemind.
                status_tips.setOnClickListener { addRemind(it) }
            }
            2 -> {//开播
                detail_player.setShowProgess(false)
                // 1.加载视频，按配置显示弹幕，开启弹幕开关
                video_cover.visibility = View.GONE
                detail_player.visibility = View.VISIBLE
                detail_player.titleTextView.visibility = View.GONE
                detail_player.backButton.visibility = View.GONE
                // Danmaku starts on only when chatControlE is "Y". setToggleView links the player
                // to the switch, which is then enabled and mirrors that state.
                detail_player.isDanmaKuShow = mData.chatControlE == "Y"
                detail_player.setToggleView(switch_tan)
                switch_tan.isEnabled = true
                switch_tan.isSelected = detail_player.isDanmaKuShow
                // For status 2, getGSYVideoOptionBuilder supplies hlsUrl as the stream address.
                initVideoBuilderMode()
                detail_player.startPlayLogic()
            }
            3 -> {//直播结束的状态
                // 1.显示封面，直播流弹幕弹幕开关关闭
                status_tips.text = "直播已结束"
                status_tips.visibility = View.VISIBLE
                video_cover.visibility = View.VISIBLE
                detail_player.visibility = View.GONE
                switch_tan.isSelected = false
                switch_tan.isEnabled = false
                Glide
                        .with(this@LiveDetailFragment)
                        .load(mData.headerWechat)
                        .apply(RequestOptions().centerCrop())
                        .into(video_cover)
            }
            4, 5 -> {//（回放或者试看）
                // 1.iframe地址用网页播放，否则播放视频，直播流弹幕开关关闭
                var isVideoBackIframe = mData.playBackVedioUrl?.contains("iframe") ?: false
                var isVideoPriviewIframe = mData.priviewVedioUrl?.contains("iframe") ?: false
                if (isVideoBackIframe || isVideoPriviewIframe) {
                    detail_player.setShowProgess(true)
                    video_cover.visibility = View.GONE
                    detail_player.visibility = View.GONE
                    web_view.visibility = View.VISIBLE

                    @SuppressLint("SetJavaScriptEnabled") val localWebSettings = web_view.settings
                    // These settings let an embedded iframe player run: JavaScript, DOM storage,
                    // and a wide viewport with overview mode so the page fits the view width.
                    // Caching is off and network images are blocked.
                    localWebSettings.javaScriptEnabled = true
                    localWebSettings.pluginState = WebSettings.PluginState.ON
                    localWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    localWebSettings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36; dccPlan/1.5.8.30"
                    localWebSettings.allowFileAccess = true
                    localWebSettings.builtInZoomControls = true
                    localWebSettings.useWideViewPort = true
                    localWebSettings.javaScriptCanOpenWindowsAutomatically = true
                    localWebSettings.useWideViewPort = true
                    localWebSettings.defaultTextEncodingName = "utf-8"
                    localWebSettings.loadWithOverviewMode = true
                    localWebSettings.setSupportZoom(true)
                    localWebSettings.javaScriptCanOpenWindowsAutomatically = true
                    localWebSettings.allowFileAccess = true
                    localWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    localWebSettings.blockNetworkImage = true
                    localWebSettings.setSupportMultipleWindows(true)
                    localWebSettings.displayZoomControls = false

                    web_view.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    web_view.isVerticalScrollBarEnabled = false
                    web_view.isHorizontalScrollBarEnabled = false
                    localWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    localWebSettings.domStorageEnabled = true
                    // A plain WebViewClient keeps page navigation inside this WebView instead of
                    // opening an external browser.
                    web_view.webViewClient = WebViewClient()
                    localWebSettings.setAppCacheEnabled(true)
                    web_view.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

                    detail_player.titleTextView.visibility = View.GONE
                    detail_player.backButton.visibility = View.GONE
                    switch_tan.isSelected = false
                    switch_tan.isEnabled = false
                    // Status 4 uses the replay field and status 5 uses the preview field.
                    when (mData.playStatus) {
                        4 -> mData.playBackVedioUrl?.let {
                            // loadData treats the field as HTML markup, such as an iframe snippet,
                            // not as an address to open.
                            web_view.loadData(it, "text/html", "utf-8")
                        }
                        else -> {
                            mData.priviewVedioUrl?.let {
                                web_view.loadData(it, "text/html", "utf-8")
                            }
                        }
                    }
                } else {
                    // Direct video replay or preview shows the progress bar and keeps danmaku and
                    // its switch off. getGSYVideoOptionBuilder picks the url.
                    detail_player.setShowProgess(true)
                    video_cover.visibility = View.GONE
                    detail_player.visibility = View.VISIBLE
                    detail_player.titleTextView.visibility = View.GONE
                    detail_player.backButton.visibility = View.GONE
                    detail_player.isDanmaKuShow = false
                    switch_tan.isEnabled = false
                    initVideoBuilderMode()
                    detail_player.startPlayLogic()
                }
            }
            else -> {// 结束直播的状态（回放和试看都没设置的状态）
                // 1.显示封面，直播流弹幕弹幕开关关闭
                video_cover.visibility = View.VISIBLE
                detail_player.visibility = View.GONE
                switch_tan.isSelected = false
                switch_tan.isEnabled = false
                Glide
                        .with(this@LiveDetailFragment)
                        .load(mData.headerWechat)
                        .apply(RequestOptions().centerCrop())
                        .into(video_cover)
            }
        }
    }

    /**
     * 获取播放器
     */
    override fun getGSYVideoPlayer() = detail_player


    /**
     * The fullscreen player may not exist, hence the safe calls. Its title is blanked and hidden
     * to match the hidden title on the inline player.
     */
    override fun clickForFullScreen() {
        detail_player?.run {
            fullWindowPlayer?.titleTextView?.text = ""
        }

        detail_player?.run {
            fullWindowPlayer?.titleTextView?.visibility = View.GONE
        }
    }

    /**
     * 视频播放结束
     */
    override fun onAutoComplete(url: String?, vararg objects: Any?) {

    }

    /**
     * 视频播放配置.
     * */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        // Chooses the address from playStatus. Statuses 1, 3 and 6 get an empty url, and any
        // status not listed gets a fixed fallback address.
        val url = when (mData.playStatus) {
            1, 3, 6 -> ""
            2 -> mData.hlsUrl
            5 -> {
                // A preview that contains "iframe", or is null, switches to the app-specific
                // preview url. Otherwise the preview url is played directly.
                var isVedioPriviewIframe = mData.priviewVedioUrl?.toLowerCase()?.contains("iframe") ?: true
                if (isVedioPriviewIframe)
                    mData.appPriviewVedioUrl
                else mData.priviewVedioUrl
            }
            4 -> {
                // For status 4, when appPlayBackVedioUrl is null the plain replay url is used.
                // When it exists, it wins only if the replay url is null or contains "iframe".
                // When both are null the url is empty.
                if (mData.appPlayBackVedioUrl != null || mData.playBackVedioUrl != null) {
                    if (mData.appPlayBackVedioUrl != null) {
                        var isVedioPlayBackIframe = mData.playBackVedioUrl?.toLowerCase()?.contains("iframe") ?: true
                        if (isVedioPlayBackIframe)
                            mData.appPlayBackVedioUrl
                        else mData.playBackVedioUrl
                    } else {
                        mData.playBackVedioUrl
                    }
                } else ""
            }
            else -> "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4"
        }
        // A fresh ImageView is built on every call to serve as the thumbnail, showing headerWechat
        // through loadCover.
        val coverImageView = ImageView(mActivity)
        loadCover(coverImageView, mData.headerWechat)
        // Playback waits until the stream is prepared, caches while playing, and ignores device
        // rotation. Full screen can be locked.
        return GSYVideoOptionBuilder()
                .setThumbImageView(coverImageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(mData.name)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setThumbPlay(false)
                .setLockLand(false)
                .setStartAfterPrepared(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1F)
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_live_detail

    /**
     * Keeps the detail player from rotating with the device, matching the rotate flags in the
     * option builder.
     */
    override fun getDetailOrientationRotateAuto() = false

    /**
     * 礼物栏进入动画.
     * */
    private fun inAnimation() {

        // The gift bar is made visible first, so the slide-in is seen on screen.
        gift_layout.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left)
        val interpolator = AnticipateOvershootInterpolator() //起点回弹
        animation.interpolator = interpolator
        // The anticipate-overshoot interpolator pulls back slightly, then overshoots the end over
        // 500 ms. The listener gets a reference to this fragment.
        animation.duration = 500
        animation.setAnimationListener(InAnimationListener(this@LiveDetailFragment))
        gift_layout.animation = animation
        animation.start()
    }

    /**
     * 礼物栏退出动画.
     * */
    fun outAnimation() {
        gift_layout.visibility = View.GONE

        val animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right)
        animation.duration = 500
        val interpolator = AnticipateOvershootInterpolator() //起点回弹
        animation.interpolator = interpolator
        animation.setAnimationListener(
                object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        super.onAnimationEnd(animation)
                        // Clearing at the end leaves no finished animation attached to the gift
                        // bar.
                        gift_layout.clearAnimation()
                    }
                }
        )
        gift_layout.animation = animation
        animation.start()
    }

    /**
     * 礼物图标抖动动画
     * */
    private fun shakeAnimation() {
        shack_image.visibility = View.VISIBLE
        // Moves horizontally from -10% to +10% of the parent width, with no vertical movement.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.1f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f)
        val duration: Long = 500
        translateAnimation.duration = duration
        // Six repeats in REVERSE mode make seven 500 ms passes, about 3.5 s in all. The odd count
        // ends on the right-hand side, after which the listener hides the icon.
        translateAnimation.repeatCount = 6
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                shack_image.visibility = View.GONE
                shack_image.clearAnimation()
            }
        })
        shack_image.startAnimation(translateAnimation)
    }


    /**
     * Read from arguments in onCreate. collect clicks need it non-null.
     */
    private var contentID: Long? = null

    /**
     * Passed to getLiveDetailById in getRequest.
     */
    private var liveId: Long? = null

    /**
     * Scoped to the host activity, so any fragment of that activity asking for LiveViewModel gets
     * this same instance.
     */
    private lateinit var liveViewModel: LiveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong yields 0 for a missing key. These stay null only when there are no
        // arguments.
        liveId = arguments?.getLong(Live_ID)
        contentID = arguments?.getLong(CONTENT_ID)

        liveViewModel = ViewModelProviders.of(mActivity).get(LiveViewModel::class.java).apply {
            // Observers use the fragment as lifecycle owner, so updates stop once the fragment is
            // destroyed.
            this.mOnlineCount.observe(this@LiveDetailFragment, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    // Counts above 1000 are shown in thousands. For example, 2500 becomes 2.5, is
                    // passed to Formatter.formatDouble, and gets a "k" suffix; exactly 1000 shows
                    // as "1000".
                    if (t!! > 1000) {
                        val d = t / 1000.0
                        online_count.text = "${Formatter.formatDouble(d)}k"
                    } else online_count.text = t?.toString()
                }
            })

            this.mFollowCount.observe(this@LiveDetailFragment, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    // A heart is added only when the library isEmpty check finds the label not
                    // empty.
                    if (!wonderful.isEmpty()) {
                        flutteringlayout.addHeart()
                    }
                    if (t!! > 1000) {
                        val d = t / 1000.0
                        wonderful.text = "${Formatter.formatDouble(d)}k"
                    } else wonderful.text = t?.toString()
                }
            })

            this.mPresentRecived.observe(this@LiveDetailFragment, object : Observer<MessageDetail> {
                @SuppressLint("SetTextI18n")
                override fun onChanged(t: MessageDetail?) {
                    // Only "present" and "msg" are handled. A null message or any other type is
                    // ignored.
                    when (t?.contentType) {
                        "present" -> {
                            nickname.text = t?.nickName
                            gift_name.text = t?.presentName
                            gift_count.text = "X${t?.presentNum}"

                            Glide.with(mActivity).load(t?.presentImg)
                                    .apply(RequestOptions().centerInside())
                                    .into(gift_icon)

                            Glide.with(mActivity).load(t?.header)
                                    .apply(RequestOptions().circleCrop())
                                    .into(user_logo)

                            Glide.with(mActivity).load(t?.presentImg)
                                    .apply(RequestOptions().centerInside())
                                    .into(shack_image)

                            // The gift icon shake and the gift bar slide-in both start together
                            // for each present.
                            shakeAnimation()
                            inAnimation()
                        }
                        "msg" -> {
                            // Chat messages are pushed onto the player as danmaku.
                            detail_player.addDanmaku(true, t!!.content)
                        }
                    }
                }
            })
        }

        // Called last, after the ids and the view model are ready, because getRequest and the
        // observers depend on them.
        obtainData(false)

    }

}
