package com.garvanix.fragment.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.trello.rxlifecycle2.android.FragmentEvent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.MainActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.ChartApi
import com.garvanix.apis.LoginApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Model
import com.garvanix.bean.NotifyApiData
import com.garvanix.bean.Theme
import com.garvanix.databinding.ContentHomePageBinding
import com.garvanix.fragment.chart.ChartGroupFragment
import com.garvanix.fragment.login.BindingPhoneFragment
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.login.ResetPasswordFragment
import com.garvanix.fragment.me.settings.SettingFragment
import io.reactivex.Observable
import io.reactivex.functions.Function3
import timber.log.Timber

class HomePageFragment : BaseFragment() {

    private lateinit var bind: ContentHomePageBinding
    private val icons = arrayListOf(
        Icons(R.drawable.ic_reserve, "预约"),
        Icons(R.drawable.ic_all_comment, "评论"),
        Icons(R.drawable.ic_feed_back, "反馈")

    )
    private var notifyView: ImageView? = null

    override fun onContentViewCreated(view: View) {
        bind = ContentHomePageBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderView()
        requestUnreadCount()
        loadHeader()
        if (mActivity is BackgroundActivity) {
            (mActivity as BackgroundActivity).hideImage()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = GridLayoutManager(mActivity, 4)
            adapter = object :
                RecyclerViewAdapter<Icons>(mActivity, R.layout.item_icons, icons) {
                override fun convert(holder: RecyclerViewHolder, data: Icons, position: Int) {
                    Glide.with(this@HomePageFragment).load(data.icon)
                        .into(holder.getView(R.id.image) as ImageView)
                    if (data.name.equals("预约",false)&&data.subCount>0){
                        holder.setText(R.id.text, "预约" + "(" + data.subCount + ")")
                    }else{
                        holder.setText(R.id.text, data.name)
                    }

                    holder.itemView.setOnClickListener {
                        if (!App.isLogin()) {
                            infoToast("您尚未登录")
                            return@setOnClickListener
                        }
                        when(data.name){
                            "预约" ->startActivity(BackgroundActivity::class.java, MyReservationFragment::class.java)
                            "评论" ->startActivity(BackgroundActivity::class.java, MyCommentFragment::class.java)
                            "反馈" ->startActivity(BackgroundActivity::class.java, ReportFragment::class.java)
                        }

                    }
                }
            }
        }
    }

    override fun getContentLayoutResourceId() = R.layout.content_home_page

    override fun onResume() {
        super.onResume()
        renderView()
        requestUnreadCount()
    }

    private fun requestUnreadCount() {
        if (!App.isLogin()) {
            return
        }

        val unread1 = Api.create(BeiJingApi::class.java).applist()
        val unread2 = Api.create(ChartApi::class.java).getNotOrAlreadyRead(0)
        val subcribe = Api.create(BeiJingApi::class.java).userCenter()
        // Merges the unread notification and message counts into the user-center data
        Observable.zip(
            unread1,
            unread2,
            subcribe,
            Function3<Model<NotifyApiData>, Model<Int>, Model<SumData>, Model<SumData>> { t1, t2, t3 ->
                if (!t1.isSuccess) {
                    throw IllegalStateException(t1.message)
                }
                if (!t2.isSuccess) {
                    throw IllegalStateException(t2.message)
                }
                if (!t3.isSuccess) {
                    throw IllegalStateException(t3.message)
                }
                val model = Model<SumData>()
                model.header = Model.Header().apply {
                    code = 0
                    message = "ok"
                }
                model.data = t3.data.also {
                    it.unreadNoticeCount = t1.data.notReadNum!!
                    it.unreadMessageCount = t2.data.toInt()
                }
                model
            })
            .retry(RefreshFragment.timeoutRetry())
            .compose(RefreshFragment.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({
                if (!it.isSuccess) {
                    errorToast(it.message)
                    return@subscribe
                }
                requireView().findViewById<TextView>(R.id.follow)?.text = "关注(${it.data.focusCount})"
                requireView().findViewById<TextView>(R.id.collect)?.text = "收藏(${it.data.favCount})"
                requireView().findViewById<TextView>(R.id.history)?.text = "喜欢(${it.data.likeCount})"
                icons[0].subCount = it.data.subCount
                requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.un_read_notify)?.text = it.data.unreadNoticeCount.toString()
                if (it.data.unreadNoticeCount != 0) {
                    notifys?.isVisible = true
                    requireView().findViewById<TextView>(R.id.un_read_notify).setTextColor(getColor(R.color.primary_dark))
                } else {
                    notifys?.isVisible = false
                    requireView().findViewById<TextView>(R.id.un_read_notify).setTextColor(getColor(R.color.textColorHint))
                }
                requireView().findViewById<TextView>(R.id.un_read_message)?.text = it.data.unreadMessageCount.toString()
                if (it.data.unreadMessageCount != 0) {
                    requireView().findViewById<TextView>(R.id.un_read_message).setTextColor(getColor(R.color.primary_dark))
                } else {
                    requireView().findViewById<TextView>(R.id.un_read_message).setTextColor(getColor(R.color.textColorHint))
                }
            }, {
                Timber.e(it)
                errorToast(it.message)
            })
    }


    override fun onFragmentResume() {
        super.onFragmentResume()
        if (mActivity is MainActivity) {
            (mActivity as MainActivity).loadTheme(false)

            mActivity.findViewById<View>(R.id.tool_bar)?.visibility = View.GONE
            mActivity.findViewById<View>(R.id.top_layout)?.isVisible = false
            mActivity.findViewById<View>(R.id.title_my)?.visibility = View.VISIBLE
            notifys = mActivity.findViewById<View>(R.id.title_my)?.findViewById(R.id.notifys)
            settingView = mActivity.findViewById<View>(R.id.title_my)?.run {
                findViewById<ImageView>(R.id.image2).also {
                    it?.setImageResource(R.drawable.ic_my_setting)
                    it?.setOnClickListener {
                        startActivity(BackgroundActivity::class.java, SettingFragment::class.java, REQUEST_CODE_LOGIN)
                    }
                }
            }
            notifyView = mActivity.findViewById<View>(R.id.title_my)?.run {
                findViewById<ImageView>(R.id.image1).also {
                    it?.setImageResource(R.drawable.ic_my_notify)
                    it?.setOnClickListener { startActivity(BackgroundActivity::class.java, MyNotifyFragment::class.java, REQUEST_CODE_LOGIN) }
                }
            }
            renderView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            renderView()
        }
    }

    @OnClick(
            R.id.login_layout, R.id.reset_pwd, R.id.exit, R.id.unlogin_layout, R.id.about,
            R.id.message, R.id.notification, R.id.wechat, R.id.qq, R.id.binding_phone, R.id.collect, R.id.follow, R.id.history)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.login_layout -> startActivity(BackgroundActivity::class.java, EditInfoFragment::class.java, REQUEST_CODE_LOGIN)
            R.id.unlogin_layout -> startActivity(BackgroundActivity::class.java, LoginFragment::class.java, REQUEST_CODE_LOGIN)
            R.id.about -> startActivity(BackgroundActivity::class.java, AboutFragment::class.java)
            R.id.wechat -> {
                val req = SendAuth.Req().apply {
                    scope = "snsapi_userinfo";
                    state = "wechat_sdk_demo_test";
                }
                App.wx_api.sendReq(req);
            }
            R.id.qq -> login(SHARE_MEDIA.QQ)
        }
        if (!App.isLogin()) {
            when (view.id) {
                R.id.exit, R.id.message, R.id.notification, R.id.follow, R.id.collect, R.id.history, R.id.reset_pwd, R.id.binding_phone -> {
                    infoToast("您尚未登录")
                    return
                }
            }
        }
        when (view.id) {
            R.id.follow -> startActivity(BackgroundActivity::class.java, MyFollowTopicFragment::class.java)
            R.id.collect -> startActivity(BackgroundActivity::class.java, MyCollectFragment::class.java)
            R.id.history -> startActivity(BackgroundActivity::class.java, MyLikeFragment::class.java)
            R.id.message -> startActivity(BackgroundActivity::class.java, ChartGroupFragment::class.java)
            R.id.notification -> startActivity(BackgroundActivity::class.java, MyNotifyFragment::class.java)
            R.id.exit -> logout()
            R.id.reset_pwd -> startActivity(BackgroundActivity::class.java, ResetPasswordFragment::class.java)
            R.id.binding_phone -> startActivity(BackgroundActivity::class.java, BindingPhoneFragment::class.java)
        }
    }

    private fun logout() {
        val dialog = BlockDialog.showDialog(mActivity)
        val api: LoginApi = Api.create(LoginApi::class.java)
        api.addOrRemoveAppLoginRecord(1, 1, JPushInterface.getRegistrationID(mActivity))
            .flatMap { api.logout() }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialog.dismiss()
                if (it.isSuccess) {
                    App.logout()
                    renderView()
                } else {
                    errorToast(it.message)
                }
            }, {
                Timber.e(it)
                dialog.dismiss()
                errorToast("退出登录失败")
            })
    }

    private fun login(platform: SHARE_MEDIA) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, umAuthListener)
    }

    fun postLoginStatus() {
        Api.create(LoginApi::class.java)
            .addOrRemoveAppLoginRecord(0, 1, JPushInterface.getRegistrationID(mActivity))
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ }, { t -> Timber.e(t) })
    }

    internal fun renderView() {
        settingView?.isVisible = App.isLogin()
        notifyView?.isVisible = App.isLogin()

        bind.unloginLayout.visibility = if (!App.isLogin()) View.VISIBLE
        else View.GONE

        bind.loginLayout.visibility = if (App.isLogin()) View.VISIBLE
        else View.GONE

        requireView().findViewById<LinearLayout>(R.id.reset_pwd)?.visibility = if (App.isLogin() && !App.getUser().getMobile().isNullOrBlank()) View.VISIBLE
        else View.GONE

        requireView().findViewById<LinearLayout>(R.id.exit)?.visibility = if (App.isLogin()) View.VISIBLE
        else View.GONE

        bind.bindingPhone.visibility = if (App.isLogin()) View.VISIBLE
        else View.GONE

        requireView().findViewById<LinearLayout>(R.id.message)?.visibility = if (App.isLogin()) View.VISIBLE
        else View.GONE

        requireView().findViewById<LinearLayout>(R.id.notification)?.visibility = if (App.isLogin()) View.VISIBLE
        else View.GONE

        if (App.isLogin()) {
            bind.nickname.text = App.getUser().getNickName()
            bind.present.text = App.getUser().present
            requireView().findViewById<TextView>(R.id.binding_phone)?.text = "绑定手机"
            App.getUser().mobile?.let {
                if (it.length == 11) {
                    requireView().findViewById<TextView>(R.id.binding_phone)?.text = "${it.subSequence(0, 5)}****${it.subSequence(8, 10)}"
                }
            }

            Glide.with(this)
                .load(App.getUser().getProfilePicture())
                .apply(RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                .into(requireView().findViewById<ImageView>(R.id.icon))
        } else {
            requireView().findViewById<TextView>(R.id.follow)?.text = "关注"
            requireView().findViewById<TextView>(R.id.collect)?.text = "收藏"
            requireView().findViewById<TextView>(R.id.history)?.text = "喜欢"
            icons[0].subCount = 0
            requireView().findViewById<RecyclerView>(R.id.recycler_view)?.run {
                adapter?.notifyDataSetChanged()
            }
        }
    }


    private var settingView: ImageView? = null
    private var notifys: TextView? = null
    companion object {
        const val REQUEST_CODE_LOGIN = 100
    }

    private fun loadHeader() {
        val theme: Theme? = Hawk.get("theme")
        if ((theme != null) && theme.active) {
            Glide.with(this).load(theme.centerImg).into(requireView().findViewById<ImageView>(R.id.banner))
        }
        Api.create(BeiJingApi::class.java)
            .theme()
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                if (it.isSuccess&&it.data.active) {
                    Glide.with(this).load(it.data.centerImg).into(requireView().findViewById<ImageView>(R.id.banner))
                }
            }, { Timber.e(it) })
    }

    private val umAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {

            when (platform) {
                SHARE_MEDIA.QQ -> {
                    val dialog = BlockDialog.showDialog(mActivity)
                    Api.create(LoginApi::class.java)
                        .qqLogin(data["openid"], data["name"], data["profile_image_url"])
                        .retry(timeoutRetry())
                        .compose(applySchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe({
                            dialog.dismiss()
                            if (!it.isSuccess) {
                                errorToast(it.message)
                                return@subscribe
                            }
                            App.login(it.data.token)
                            App.setUser(it.data)

                            postLoginStatus()
                            renderView()
                        }, {
                            Timber.e(it)
                            dialog.dismiss()
                            errorToast(it.message)
                        })
                }
                else -> {
                }
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Timber.e(t)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
        }
    }

}
