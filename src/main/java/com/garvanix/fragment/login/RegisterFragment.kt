/*
 * Runs a sign-up screen: it checks the phone, code, password and nickname inputs, asks for an SMS
 * code with a 60-second resend countdown, and then calls the register endpoint. Clicks reach
 * onViewClick, which lets register() run only when the agreement checkbox is ticked. Each network
 * call shows a BlockDialog, retries with timeoutRetry and is bound to the fragment's DESTROY
 * event. After a successful registration it also logs in with the same credentials, stores the
 * token and user in App, posts the login record and closes the host activity with RESULT_OK.
 */
package com.garvanix.fragment.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.KeyboardUtils
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.fragments.BaseFragment
import com.library.base.security.SHA1Util
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.UiUtils
import com.library.base.utils.ValidationUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import com.garvanix.bean.Model
import com.garvanix.fragment.me.PrivacyProtocolFragment
import com.garvanix.fragment.me.ProtocolFragment
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RegisterFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs the phone, code and nickname inputs with their delete views; the two password
        // fields get no delete view, only the show/hide toggles handled in onViewClick.
        UiUtils.renderEditText(view.findViewById(R.id.phone), view.findViewById(R.id.phone_del))
        UiUtils.renderEditText(view.findViewById(R.id.validation), view.findViewById(R.id.validation_del))
        UiUtils.renderEditText(view.findViewById(R.id.nickname), view.findViewById(R.id.nickname_del))
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_register
    }

    override fun initTopBar(activity: CommonActivity) {
        val toolbar = activity.toolBar

        toolbar.title = "注册"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // The toolbar arrow and the R.id.back view both go through onBackPressed, so they behave
        // the same.
        toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
    }

    /**
     * Each id bound here needs a branch in the when below, or a click on that view does nothing.
     */
    @OnClick(R.id.back, R.id.forget, R.id.get_validation, R.id.switch_password, R.id.switch_password2
        , R.id.register, R.id.privacy_protocol, R.id.user_protocol)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.back -> mActivity.onBackPressed()
            R.id.forget -> startActivity(BackgroundActivity::class.java, ForgetFragment::class.java)
            R.id.get_validation -> getValidation()
            R.id.register -> {
                val checkbox = requireView().findViewById<CheckBox>(R.id.protocol_checkbox)
                // If the agreement box is unticked, the method shows a toast and returns before
                // register() runs, so no request is sent.
                if (!checkbox.isChecked) {
                    showToast("请阅读并同意《用户协议》和《隐私政策》")
                    return
                }
                register()
            }
            R.id.privacy_protocol -> startActivity(BackgroundActivity::class.java, PrivacyProtocolFragment::class.java)
            R.id.user_protocol -> startActivity(BackgroundActivity::class.java, ProtocolFragment::class.java)
            // Each password field has its own toggle, passed together with the field, so the two
            // fields switch visibility separately.
            R.id.switch_password -> UiUtils.showOrHide(requireView().findViewById(R.id.password), requireView().findViewById(R.id.switch_password))
            R.id.switch_password2 -> UiUtils.showOrHide(requireView().findViewById(R.id.password2), requireView().findViewById(R.id.switch_password2))
        }
    }

    /**
     * Checks first that the phone is not empty and then its format, giving a different toast for
     * each. Only then does it hide the keyboard, block the UI and request a code with the
     * "register" purpose string.
     */
    fun getValidation() {
        val phone = requireView().findViewById<EditText>(R.id.phone).text.toString().trim()
        if (phone.isEmpty()) {
            Toasty.info(mActivity, "请输入手机号").show()
            return
        }
        if (!ValidationUtils.isMobile(phone)) {
            Toasty.info(mActivity, "请输入正确的手机号").show()
            return
        }
        KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.phone))
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(LoginApi::class.java).shortMsgSend(phone, "register")
            .retry(BaseFragment.timeoutRetry())
            .compose(BaseFragment.applySchedulers())
            .compose<Model<Any>>(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ model ->
                dialog.dismiss()
                if (model.isSuccess) {
                    // The countdown disables the get_validation view for 60 seconds, so no second
                    // code can be requested while it runs.
                    countdown(60, requireView().findViewById(R.id.get_validation))
                    Toasty.info(mActivity, "验证码获取成功").show()
                } else {
                    // A failure reported by the server shows the server's own message; the error
                    // branch below covers transport errors and shows a fixed text.
                    Toasty.error(mActivity, model.message).show()
                }
            }) { e->
                Timber.e(e)
                dialog.dismiss()
                Toasty.error(mActivity, "获取验证码失败").show()
            }
    }

    /**
     * Checks the inputs in this order and stops at the first failure with its own toast. Because
     * every value is trimmed, input of only spaces counts as empty, and "abc " matches "abc" in
     * the confirm check.
     */
    fun register() {
        val phone = requireView().findViewById<EditText>(R.id.phone).text.toString().trim()
        if (phone.isEmpty()) {
            Toasty.info(mActivity, "请输入手机号").show()
            return
        }
        if (!ValidationUtils.isMobile(phone)) {
            Toasty.info(mActivity, "请输入正确的手机号").show()
            return
        }

        val validation = requireView().findViewById<EditText>(R.id.validation).text.toString().trim()
        if (validation.isEmpty()) {
            Toasty.info(mActivity, "请输入验证码").show()
            return
        }
        val pwd = requireView().findViewById<EditText>(R.id.password).text.toString().trim()
        if (pwd.isEmpty()) {
            Toasty.info(mActivity, "请输入密码").show()
            return
        }
        val pwd2 = requireView().findViewById<EditText>(R.id.password2).text.toString().trim()
        if (pwd2.isEmpty()) {
            Toasty.info(mActivity, "请输入确认密码").show()
            return
        }

        if (pwd != pwd2) {
            Toasty.info(mActivity, "两次输入的密码不一致").show()
            return
        }

        val nickname = requireView().findViewById<EditText>(R.id.nickname).text.toString().trim()
        if (nickname.isEmpty()) {
            Toasty.info(mActivity, "请输入昵称").show()
            return
        }

        KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.phone))
        val dialog = BlockDialog.showDialog(mActivity)
        // The password is sent through SHA1Util.encode. The login below encodes it the same way,
        // so the credentials match the new account.
        Api.create(LoginApi::class.java).register(phone, SHA1Util.encode(pwd), validation, nickname)
            // After a successful registration, log in with the new account right away
            .doOnNext { registerModel ->
                if (registerModel.isSuccess) {
                    // This login is its own subscription, started from doOnNext. The outer chain
                    // does not wait for it, so the outer subscriber may already finish the
                    // activity before the login responds.
                    Api.create(LoginApi::class.java).login(
                        phone,
                        SHA1Util.encode(pwd)
                    )
                        .retry(BaseFragment.timeoutRetry())
                        .subscribe({ loginModel ->
                            if (loginModel.isSuccess) {
                                // The token is stored before the user object, and postLoginStatus
                                // runs after both. Login errors are only logged.
                                App.login(loginModel.data.token)
                                App.setUser(loginModel.data)
                                postLoginStatus()
                                mActivity.setResult(Activity.RESULT_OK)
                                mActivity.finish()
                            }
                        }) { e -> Timber.e(e) }
                }
            }
            .retry(BaseFragment.timeoutRetry())
            .compose(BaseFragment.applySchedulers())
            .compose<Model<Any>>(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ model ->
                dialog.dismiss()
                // A successful registration closes the activity with RESULT_OK whether or not the
                // nested login has finished.
                if (model.isSuccess) {
                    mActivity.setResult(Activity.RESULT_OK)
                    mActivity.finish()
                    Toasty.info(mActivity, "注册成功").show()
                } else {
                    Toasty.error(mActivity, model.message).show()
                }
            }) { e ->
                Timber.e(e)
                dialog.dismiss()
                Toasty.error(mActivity, "注册失败").show()
            }
    }

    /**
     * Trace for time = 60: interval emits 0, 1, 2… once per second, and the map turns these into
     * 60, 59, … 0. takeUntil passes the 0 and then completes, so the label counts down from "60s"
     * for about 61 seconds in all.
     */
    private fun countdown(time: Int, textView: TextView) {
        requireView().findViewById<TextView>(R.id.get_validation).isEnabled = false
        Observable.interval(1, TimeUnit.SECONDS)
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .compose(BaseFragment.applySchedulers())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong -> time - aLong!! }
            .takeUntil { aLong -> aLong!! <= 0 }
            .subscribe({ aLong ->
                textView.text = "" + aLong + "s"
                // On the final tick "0s" is replaced at once by the default label, and the view is
                // enabled again.
                if (aLong!! <= 0) {
                    textView.text = "获取验证码"
                    requireView().findViewById<TextView>(R.id.get_validation)?.isEnabled = true
                }
            }, { throwable->
                Timber.e(throwable)
                // The error path restores the label and the enabled state too, so the button never
                // stays disabled.
                textView.text = "获取验证码"
                requireView().findViewById<TextView>(R.id.get_validation)?.isEnabled = true
            }) { }
    }

    /**
     * Reports this device's JPush registration ID with the fixed arguments 0 and 1. The response
     * is ignored and errors are only logged.
     */
    fun postLoginStatus() {
        Api.create(LoginApi::class.java)
            .addOrRemoveAppLoginRecord(0, 1, JPushInterface.getRegistrationID(mActivity))
            .retry(BaseFragment.timeoutRetry())
            .compose(BaseFragment.applySchedulers())
            .compose<Model<Any>>(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ }, { e -> Timber.e(e) })
    }
}
