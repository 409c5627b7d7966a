/*
 * Shows one video article: it loads the article's details, shows or withholds playback depending
 * on payment and access settings, and offers sharing, comments and purchase. The load path runs
 * from onCreate through getRequest, where collect and follow flags plus a history entry are added
 * to the response. onStatusUpdated then fills in the header, tabs and player, and chooses one of
 * three branches: play at once, ask for a password, or show the purchase panel. The purchase panel
 * leads to showConfirm, which calls wxpay or alipay, and both hand the server's reply to
 * WXPayEntryActivity. Most methods read mData, so they assume a successful load has already
 * happened.
 */
package com.garvanix.fragment.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.library.base.activitys.BaseActivity
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.listview.CommonAdapter
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.DeviceUtils
import com.library.base.utils.UiUtils
import com.library.base.widget.round.RoundTextView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnItemClickListener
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
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Model
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.FragmentAdapter
import com.garvanix.fragment.comment.MediaCommentFragment
import com.garvanix.fragment.me.MediaDetailHubFragment
import com.garvanix.fragment.videoView.CustomVideoPlayer
import com.garvanix.pay.WXPayEntryActivity
import com.garvanix.pay.WeChatPay
import io.reactivex.Observable
import timber.log.Timber

class VideoDetailFragment : BaseVideoRefreshFragment<StandardGSYVideoPlayer, ArticleDetail>() {

    /**
     * Article id read from the arguments; it stays null when the fragment has no arguments, and it
     * is used for the detail and favourite requests.
     */
    private var id: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // start stores the id with putSerializable under the key ID, and getLong reads that same
        // boxed Long back here.
        this.id = arguments?.getLong(ID)

        // Requests the data in onCreate rather than onViewCreated, so it runs once per fragment
        // instance and not each time the view is rebuilt.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    override fun initTopBar(activity: CommonActivity) {
        val toolBar = activity.toolBar
        toolBar.title = ""
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolBar.setNavigationOnClickListener { mActivity.onBackPressed() }

        UiUtils.setToolbarRightImageView(
                mActivity,
                activity.toolBar,
                R.drawable.app_assets_images_mainimg_share
        ).setOnClickListener {
            // The share image is the first entry of the comma-separated navImg, so "a.jpg,b.jpg"
            // shares "a.jpg"; a null navImg passes null.
            ShareDialog(
                    mActivity,
                    mData.navTitle,
                    mData.contentText,
                    mData.shareUrl,
                    mData.navImg?.split(",")?.get(0)
            ).show()
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<ArticleDetail>> {
        return Api.create(BeiJingApi::class.java)
                .infoDetail(id)
                .doOnNext { response ->
                    if (!response.isSuccess) {
                        return@doOnNext
                    }
                    val data = response.data

                    // Collect and follow status only exist for a signed-in user, so for guests
                    // both flags keep whatever the detail response set.
                    if (App.isLogin()) {
                        Api.create(ArticleApi::class.java)
                                .favoriteStatus(id)
                                .blockingSubscribe({ it ->
                                    if (it.isSuccess) {
                                        val collectResult = it.data
                                        // Only -1 means not collected: a null result or any other
                                        // value sets collect to true, for example 5 gives true and
                                        // -1 gives false.
                                        data.collect = collectResult == null || collectResult != -1L
                                    }
                                }, { Timber.e(it) })

                        Api.create(ArticleApi::class.java)
                                .focusStatus(data.mediaUserId, 0)
                                .blockingSubscribe({ it ->
                                    if (it.isSuccess) {
                                        val followResult = it.data
                                        // The same rule as collect applies here: follow becomes
                                        // false only when the result is -1.
                                        data.follow = followResult == null || followResult != -1L
                                    }
                                }, { Timber.e(it) })


                    }

                    // The history entry is recorded for every successful load, signed in or not,
                    // and it is not waited on; any error is only logged.
                    Api.create(ArticleApi::class.java)
                            .addHistory(data.id, DeviceUtils.getDeviceId())
                            .subscribe({}, { Timber.e(it) })
                }
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // Nothing is drawn until a load has succeeded and produced data; any other status leaves
        // the screen as it is.
        if (status == LoadingStatus.SUCCESS && hasData()) {
            // The tab strip is hidden when comments are off, and setupViewPager then adds only the
            // introduction page.
            requireView().findViewById<TabLayout>(R.id.tabs).visibility =
                if (mData.comment) View.VISIBLE else View.GONE

            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tabs)
            setupViewPager(viewPager, tabLayout)

            val activity = activity as CommonActivity
            val toolBar = activity.toolBar
            toolBar.title = mData.navTitle

            requireView().findViewById<TextView>(R.id.sub_title).text = mData?.mediaUserName
            com.bumptech.glide.Glide.with(this)
                .load(mData!!.mediaUserLogo)
                .apply(com.bumptech.glide.request.RequestOptions().circleCrop())
                .into(requireView().findViewById<ImageView>(R.id.icon))
            requireView().findViewById<TextView>(R.id.media).text = mData!!.videoTimes.toString()

            // authType "3" must be bought before playing, "2" asks for a password
            if (mData!!.pay || mData!!.authType != "3") {
                if (!mData!!.pay && mData!!.authType == "2") {
                    val holder = ViewHolder(R.layout.dialog_code)
                    // The dialog is not cancelable, so the only ways out are the ok button, which
                    // needs the right password, or cancel, which closes the whole screen.
                    val dialog = DialogPlus.newDialog(mActivity)
                        .setContentHolder(holder)
                        .setGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .setMargin(SizeUtils.dp2px(30f), 0, SizeUtils.dp2px(30f), 0)
                        .setContentBackgroundResource(R.color.transparent)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .create()
                    val contentView = dialog.holderView
                    val contentTextView = contentView.findViewById<TextView>(R.id.content)
                    contentTextView.hint = mData!!.codeViewWord

                    contentView
                        .findViewById<View>(R.id.ok)
                        .setOnClickListener {
                            val text = contentTextView.text.toString()
                            // The input is trimmed before it is compared with codeViewSet, so "
                            // 1234 " matches "1234"; a mismatch keeps the dialog open and shows a
                            // toast.
                            if (text.trim() == mData!!.codeViewSet) {
                                dialog.dismiss()
                                KeyboardUtils.hideSoftInput(it)
                                setup()
                            } else {
                                infoToast("密码错误")
                            }
                        }

                    contentView
                        .findViewById<View>(R.id.cancel)
                        .setOnClickListener {
                            KeyboardUtils.hideSoftInput(it)
                            // Cancelling the password leaves the screen, because the video cannot
                            // be watched without it.
                            mActivity.finish()
                        }

                    dialog.show()
                } else {
                    setup()
                }
            } else {
                // The purchase panel covers the player, and setup hides it again if playback
                // starts later.
                requireView().findViewById<FrameLayout>(R.id.pay_layout).visibility = View.VISIBLE

                val navImg = mData!!.navImg
                if (navImg != null) {
                    val cover = requireView().findViewById<ImageView>(R.id.cover)
                    loadCover(cover, navImg)
                }

                requireView().findViewById<RoundTextView>(R.id.pay).text =
                    "${mData!!.payAmount!!.toPlainString() ?: 0.0}元购买视频"
                requireView().findViewById<RoundTextView>(R.id.pay).setOnClickListener {
                    showConfirm()
                }
            }
        }
    }

    /**
     * Starts playback. It is reached from the free branch and from a correct password, and it
     * hides the title and back button of the embedded player before the options are built.
     */
    private fun setup() {
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player).titleTextView.visibility =
                View.GONE
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player).backButton.visibility =
                View.GONE

        initVideoBuilderMode()
        // Playback is started only after initVideoBuilderMode, which applies the player options.
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player).startPlayLogic()

        // The pay layout is hidden here too, so whichever branch led to playback, the panel does
        // not stay on top of the player.
        requireView().findViewById<FrameLayout>(R.id.pay_layout).visibility =
                View.GONE
    }

    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer = requireView().findViewById<CustomVideoPlayer>(R.id.detail_player)
    /**
     * Options for the player: the thumbnail is an ImageView filled by loadCover, the video is
     * cached while it plays, thumbnail taps start playback, and rotation does not follow the
     * sensor or the system setting.
     */
    override fun getGSYVideoOptionBuilder() =
        GSYVideoOptionBuilder()
            .setThumbImageView(ImageView(mActivity)
                .apply { loadCover(this, mData.navImg ?: "") })
            .setUrl(mData.videoAddr)
            .setCacheWithPlay(true)
            .setVideoTitle(mData.subTitle)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setRotateWithSystem(false)
            .setThumbPlay(true)
            .setLockLand(false)
            .setStartAfterPrepared(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)

    /**
     * Clears and hides the title in the full-window player; the ?. chain does nothing when no
     * full-window player exists.
     */
    override fun clickForFullScreen() {
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player)?.fullWindowPlayer?.titleTextView?.text =
                ""
        requireView().findViewById<CustomVideoPlayer>(R.id.detail_player)?.fullWindowPlayer?.titleTextView?.visibility =
                View.GONE
    }

    private fun loadCover(imageView: ImageView, url: String?) {
        // A null or blank url leaves the ImageView exactly as it was, including its scale type.
        if (url.isNullOrBlank()) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        Glide.with(this)
                .setDefaultRequestOptions(
                        RequestOptions()
                                .frame(3000000)
                                .centerCrop()
                )
                .load(url.split(",")[0])
                .into(imageView)
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_video_detail
    }

    /**
     * The avatar and the author name both open the author's media page.
     */
    @OnClick(R.id.icon, R.id.sub_title)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.icon, R.id.sub_title -> {
                MediaDetailHubFragment.start(
                    this,
                    mData!!.mediaUserId!!,
                    mData.mediaUserName ?: "",
                    mData.mediaUserLogo
                )
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager, tabLayout: TabLayout) {
        // Child fragments are attached to childFragmentManager, so they live and are restored
        // together with this fragment.
        val adapter = FragmentAdapter(childFragmentManager)

        // With comments on, the comment page is position 0 and the introduction is position 1;
        // without comments, the introduction is the only page.
        if (mData.comment) {
            adapter.addFragment(
                "评论",
                MediaCommentFragment().apply {
                    arguments = Bundle().apply {
                        // Each page gets the whole loaded article as a Serializable under the key
                        // "data".
                        putSerializable("data", this@VideoDetailFragment.mData)
                    }
                })
        }

        adapter.addFragment(
            "简介",
            VideoIntroductionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", this@VideoDetailFragment.mData)
                }
            })

        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // setupWithViewPager links the tabs to the pager and takes its tab titles from the
        // adapter's page titles.
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
    }

    /**
     * Builds the bottom payment sheet: a list of payment methods, a header with the price, and a
     * footer with the terms checkbox.
     */
    private fun showConfirm() {
        val data = arrayListOf<PayItem>()

        // The list order matters: the click handler maps position 0 to wxpay and position 1 to
        // alipay.
        data.add(PayItem().apply {
            name = "微信"
            icon = R.drawable.icon_wepay
        })

        data.add(PayItem().apply {
            name = "支付宝"
            icon = R.drawable.icon_alipay
        })

        val money = mData!!.payAmount!!.toPlainString()
        // a whole amount has no decimal point
        val dotIndex = money.indexOf(".").let { if (it < 0) money.length else it }
        val top = money.substring(0, dotIndex)
        val down = money.substring(dotIndex, money.length)

        val dialogPlus = DialogPlus.newDialog(mActivity)
            .setHeader(R.layout.dialog_header)
            .setAdapter(object : CommonAdapter<PayItem>(mActivity, R.layout.dialog_item, data) {
                override fun convert(viewHolder: com.library.base.listview.ViewHolder, item: PayItem, position: Int) {
                    viewHolder.getView<TextView>(R.id.item).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        text = item.name
                        compoundDrawablePadding = SizeUtils.dp2px(16f)
                        setCompoundDrawablesWithIntrinsicBounds(item.icon!!, 0, 0, 0)
                    }
                }
            })
            .setOnItemClickListener { dialog: DialogPlus?, item: Any?, view: View?, position: Int ->
                dialog!!.dismiss()
                // The sheet is dismissed before the checkbox is read; if it is not ticked, only a
                // toast is shown and the user has to open the sheet again.
                val checkbox = dialog.footerView.findViewById<CheckBox>(R.id.checkbox)
                if (!checkbox.isChecked) {
                    infoToast("同意隐私服务条款后才能支付")
                    return@setOnItemClickListener
                }
                when (position) {
                    0 -> wxpay()
                    1 -> alipay()
                }
            }
            .setFooter(R.layout.dialog_pay_footer)
            .setGravity(Gravity.BOTTOM)
            .setMargin(0, 0, 0, 0)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .create()
        dialogPlus.show()

        // The header and footer views are looked up after create() and are styled here after
        // show().
        dialogPlus.headerView.findViewById<TextView>(R.id.header)
            .text =
            SpanUtils()
            .append("订单总价 ¥ ")
            .append(top)
            .setForegroundColor(0xFFF37A54u.toInt())
            .setFontSize(SizeUtils.dp2px(18f))
            .append(down)
            .setForegroundColor(0xFFF37A54u.toInt())
            .create()

        val footerView = dialogPlus.footerView
        footerView.findViewById<TextView>(R.id.protocol)
                .setOnClickListener {
                    // The terms link only shows a toast.
                    infoToast("protocol")
                }

        footerView.findViewById<TextView>(R.id.footer)
            .setOnClickListener { dialogPlus.dismiss() }

    }

    /**
     * Asks the server for an Alipay order for this article and passes the returned data to
     * WXPayEntryActivity with the "alipay" flag.
     */
    private fun alipay() {
        // The blocking dialog stays up until the request either succeeds or fails, and both
        // callbacks dismiss it.
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(PayApi::class.java)
                .alipay(mData?.id!!, "alipayMobilePaymentPlugin")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dialog.dismiss()
                    // The server can report failure with a normal response; its message is shown
                    // and no payment starts.
                    if (!it.isSuccess) {
                        infoToast(it.message)
                        return@subscribe
                    }

                    WXPayEntryActivity.startPay(this, it.data, "alipay")
                }, {
                    Timber.e(it)
                    dialog.dismiss()

                    infoToast(it.message)
                })
    }

    /**
     * Same flow as alipay, except that the response data is a JSON string that is turned into a
     * WeChatPay object before it is handed to WXPayEntryActivity with the "wx" flag.
     */
    private fun wxpay() {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(PayApi::class.java)
            .wxpay(mData?.id!!, "weixinMobilePaymentPlugin")
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                    dialog.dismiss()
                    if (!it.isSuccess) {
                        infoToast(it.message)
                        return@subscribe
                    }

                    // fromJson is given the raw data string; the resulting WeChatPay object is
                    // what startPay receives.
                    val pay = Api.getGson().fromJson(it.data, WeChatPay::class.java)
                    WXPayEntryActivity.startPay(this, pay, "wx")
                }, {
                    Timber.e(it)
                    dialog.dismiss()

                    infoToast(it.message)
                })
    }

    companion object {
        /**
         * Argument key shared by both start methods and onCreate.
         */
        const val ID = "id"

        @JvmStatic
        fun start(baseActivity: BaseActivity, id: Long) {
            val bundle = Bundle()
            bundle.putSerializable(ID, id)
            baseActivity.startActivity(
                    BackgroundActivity::class.java,
                    VideoDetailFragment::class.java,
                    bundle
            )
        }

        @JvmStatic
        fun start(baseFragment: BaseFragment, id: Long) {
            val bundle = Bundle()
            bundle.putSerializable(ID, id)
            baseFragment.startActivity(
                    BackgroundActivity::class.java,
                    VideoDetailFragment::class.java,
                    bundle
            )
        }
    }
}
