/*
 * Drives the login screen, which offers phone-and-password login, phone-and-SMS-code login, and QQ
 * or WeChat sign-in. A tab listener swaps between the two form layouts and records the choice in
 * logType, which the login button reads to pick pwdLogin or codeLogin. Every route handled here
 * ends in the same success sequence: store the token and user in App, fire postLoginStatus, then
 * finish the host activity with RESULT_OK. Network calls share one Rx chain shape: a blocking
 * dialog, retries decided by timeoutRetry, and disposal when the fragment reaches DESTROY. Login,
 * QQ and WeChat actions require the protocol checkbox to be ticked first.
 */
package com.garvanix.fragment.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.getValue
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.security.SHA1Util
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.UiUtils
import com.library.base.utils.ValidationUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.trello.rxlifecycle2.android.FragmentEvent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import com.garvanix.databinding.ContentLoginBinding
import com.garvanix.fragment.me.PrivacyProtocolFragment
import com.garvanix.fragment.me.ProtocolFragment
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * 登录主界面
 */
class LoginFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onContentViewCreated; because it is lateinit, any access before that throws.
     */
    private lateinit var bind: ContentLoginBinding

    /**
     * 0 selects the password form and 1 the SMS code form; only the tab listener writes it, and
     * the login click reads it.
     */
    private var logType = 0

    /**
     * Receives the result of login(platform); only a completed QQ authorization does anything, and
     * other platforms completing are ignored.
     */
    private val umAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onComplete(platform: SHARE_MEDIA, action: Int, map: Map<String, String>) {
            if (platform == SHARE_MEDIA.QQ) {
                val dialog = BlockDialog.showDialog(mActivity)
                // Exchanges the QQ profile fields openid, name and profile_image_url for an app
                // token; a missing key arrives as null.
                Api.create(LoginApi::class.java)
                        .qqLogin(map["openid"], map["name"], map["profile_image_url"])
                        .retry(timeoutRetry())
                        .compose(applySchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe({ model ->
                            dialog.dismiss()
                            // Same success sequence as pwdLogin and codeLogin; the RESULT_OK tells
                            // the calling activity that a login took place.
                            if (model.isSuccess()) {
                                App.login(model.data.token)
                                App.setUser(model.data)
                                postLoginStatus()
                                KeyboardUtils.hideSoftInput(bind.password)
                                mActivity.setResult(Activity.RESULT_OK)
                                mActivity.finish()
                            } else {
                                this@LoginFragment.errorToast(model.message)
                            }
                        }, { t ->
                            Timber.e(t)
                            dialog.dismiss()
                            // Unlike the form logins, this shows the throwable's own message
                            // rather than a fixed text.
                            this@LoginFragment.errorToast(t.message)
                        })
            }
        }

        // Authorization failures are only logged and the user gets no toast.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Timber.e(t)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {}
    }

    override fun getTitle(): String {
        return "登录"
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_login
    }

    override fun onContentViewCreated(view: View) {
        bind = ContentLoginBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
        bind.switchPassword.setOnClickListener(this)
        bind.register.setOnClickListener(this)
        bind.forget.setOnClickListener(this)
        bind.login.setOnClickListener(this)
        bind.qq.setOnClickListener(this)
        bind.wechat.setOnClickListener(this)
        bind.userProtocol.setOnClickListener(this)
        bind.privacyProtocol.setOnClickListener(this)
        bind.getValidation.setOnClickListener(this)

        // The initial state matches tab 0 and logType 0, so the screen opens on password login
        // without needing a tab event.
        bind.passwordLoginLayout.visibility= View.VISIBLE
        bind.phoneLoginLayout.visibility= View.GONE

        bind.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or any position other than 0 selects the code form, so any added tab
                // would also show the code layout.
                if (tab!=null && tab.position==0){
                    logType=0
                    bind.passwordLoginLayout.visibility=View.VISIBLE
                    bind.phoneLoginLayout.visibility=View.GONE
                }else{
                    logType=1
                    bind.passwordLoginLayout.visibility=View.GONE
                    bind.phoneLoginLayout.visibility=View.VISIBLE
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // When the user is already logged in on returning here, the screen closes itself after 200
        // ms with RESULT_OK; view?. skips this when the view is gone.
        if (App.isLogin()) {
            view?.postDelayed(object : Runnable {
                override fun run() {
                    mActivity.setResult(Activity.RESULT_OK)
                    mActivity.onBackPressed()
                }
            }, 200)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the register screen, launched with REQUEST_CODE_REGIST,
        // closes login and passes RESULT_OK on to the caller.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REGIST) {
            mActivity.setResult(Activity.RESULT_OK)
            mActivity.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; every branch is chosen by view id.
        when (v!!.id) {
            R.id.switch_password -> UiUtils.showOrHide(bind.password, bind.switchPassword)
            R.id.forget -> startActivity(BackgroundActivity::class.java, ForgetFragment::class.java)
            R.id.register -> startActivity(BackgroundActivity::class.java, RegisterFragment::class.java, REQUEST_CODE_REGIST)
            R.id.login -> {
                // The checkbox gate guards login, QQ and WeChat but not get_validation, so a code
                // can be requested before agreeing.
                if (!bind.protocolCheckbox.isChecked){
                    showToast("请阅读并同意《用户协议》和《隐私政策》")
                    return
                }

                if (logType == 0) {
                    pwdLogin()
                } else {
                    codeLogin()
                }

            }
            R.id.get_validation -> getValidation()
            R.id.qq -> {
                if (!bind.protocolCheckbox.isChecked){
                    showToast("请阅读并同意《用户协议》和《隐私政策》")
                    return
                }
                login(SHARE_MEDIA.QQ)
            }
            R.id.wechat -> {
                if (!bind.protocolCheckbox.isChecked){
                    showToast("请阅读并同意《用户协议》和《隐私政策》")
                    return
                }
                // WeChat authorization is sent through App.wx_api; its reply is not handled in
                // this class.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                App.wx_api.sendReq(req)
            }
            R.id.user_protocol -> {
                startActivity(BackgroundActivity::class.java, ProtocolFragment::class.java)
            }
            R.id.privacy_protocol -> {
                startActivity(BackgroundActivity::class.java, PrivacyProtocolFragment::class.java)
            }
            else -> {
            }
        }
    }

    /**
     * Checks run in order (empty phone, phone format, empty password) and stop at the first
     * failure with an info toast. The password goes through SHA1Util.encode before it is sent.
     */
    fun pwdLogin() {

        val phone = getValue(bind.phone)
        if (phone.isEmpty()) {
            infoToast("请输入手机号")
            return
        }

        if (!ValidationUtils.isMobile(phone)) {
            infoToast("请输入正确的手机号")
            return
        }

        val password = getValue(bind.password)
        if (password.isEmpty()) {
            infoToast("请输入密码")
            return
        }

        // The blocking dialog is dismissed in both the success and the error callback, so it never
        // stays up after the request ends.
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(LoginApi::class.java)
                .login(phone, SHA1Util.encode(password))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model->
                    dialog.dismiss()
                    if (model.isSuccess()) {
                        App.login(model.data.token)
                        App.setUser(model.data)
                        postLoginStatus()
                        KeyboardUtils.hideSoftInput(bind.password)
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    } else {
                        errorToast(model.message)
                    }
                }, { t ->
                    Timber.e(t)
                    dialog.dismiss()
                    errorToast("登录失败")
                })
    }

    /**
     * Reads the code tab's fields phone1 and code and runs the same order of checks as pwdLogin;
     * the code is sent as typed.
     */
    fun codeLogin() {
        val phone = getValue(bind.phone1)
        if (phone.isEmpty()) {
            infoToast("请输入手机号")
            return
        }

        if (!ValidationUtils.isMobile(phone)) {
            infoToast("请输入正确的手机号")
            return
        }

        val code = getValue(bind.code)
        if (code.isEmpty()) {
            infoToast("请输入验证码")
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(LoginApi::class.java)
                .codeLogin(phone,code)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model->
                    dialog.dismiss()
                    if (model.isSuccess()) {
                        App.login(model.data.token)
                        App.setUser(model.data)
                        postLoginStatus()
                        KeyboardUtils.hideSoftInput(bind.password)
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    } else {
                        errorToast(model.message)
                    }
                }, { t ->
                    Timber.e(t)
                    dialog.dismiss()
                    errorToast("登录失败")
                })
    }

    /**
     * Starts the platform authorization; the outcome arrives in umAuthListener.
     */
    fun login(platform: SHARE_MEDIA) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, umAuthListener)
    }

    /**
     * Reports this login together with the JPush registration ID and does not wait for the answer.
     * Success is ignored and errors are only logged, so a failure here never blocks the login
     * flow.
     */
    internal fun postLoginStatus() {
        Api.create(LoginApi::class.java)
                .addOrRemoveAppLoginRecord(0, 1, JPushInterface.getRegistrationID(mActivity))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ }, { t -> Timber.e(t) })
    }

    /**
     * Requests an SMS code for the phone1 field with the purpose "loginmobile". The button is
     * disabled only after the server reports success, so failed requests can be repeated at once.
     */
    private fun getValidation() {
        KeyboardUtils.hideSoftInput(bind.phone1)
        val phone = getValue(bind.phone1)
        if (phone.isEmpty()) {
            infoToast("请输入手机号")
            return
        }

        if (!ValidationUtils.isMobile(phone)) {
            infoToast("请输入正确的手机号")
            return
        }

        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(LoginApi::class.java)
                .shortMsgSend(phone, "loginmobile")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    dialog.dismiss()
                    if (model.isSuccess()) {
                        countdown(60, bind.getValidation)
                        infoToast("验证码获取成功")
                    } else {
                        errorToast(model.message)
                    }
                }, { t ->
                    Timber.e(t)
                    dialog.dismiss()
                    infoToast("获取验证码失败")
                })
    }

    /**
     * Disables textView and counts down once a second. interval emits 0, 1, 2 and so on, and each
     * value is mapped to time minus it: with time 60 the label shows 60秒 after one second, then
     * 59秒, and reaches 0 on the 61st tick. takeUntil lets that 0 through and then completes, and
     * the l <= 0 branch restores the label and re-enables the view. The button therefore stays off
     * for about 61 seconds.
     */
    private fun countdown(time: Int, textView: TextView) {
        textView.isEnabled = false
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .map(Function<Long, Long> { time - it })
                .takeUntil { it <= 0 }
                .subscribe({ l ->
                    textView.text = "${l}秒"
                    if (l <= 0) {
                        textView.text = "获取验证码"
                        textView.isEnabled = true
                    }
                }, { throwable ->
                    Timber.e(throwable)
                    // On error the button is restored at once so the user can request again.
                    textView.text = "获取验证码"
                    textView.isEnabled = true
                })
    }

    companion object {
        const val isShow = false
        /**
         * Shared by the register launch and onActivityResult to recognise the register screen's
         * result.
         */
        const val REQUEST_CODE_REGIST = 111
    }
}
