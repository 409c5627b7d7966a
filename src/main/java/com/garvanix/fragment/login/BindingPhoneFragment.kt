/*
 * Binds a phone number to the account and sets its password in two network steps. The user first
 * asks for an SMS code, which starts a 60-second countdown that disables the request button. The
 * form is then checked field by field and sent with the code and the encoded password. Both
 * requests show a blocking dialog that is dismissed on either outcome and are tied to the
 * fragment's DESTROY event, as is the countdown, and a successful bind returns RESULT_OK to the
 * host activity and closes it.
 */
package com.garvanix.fragment.login

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.value
import com.library.base.extension.infoToast
import com.library.base.extension.isEmpty
import com.library.base.extension.isMobile
import com.library.base.fragments.BaseFragment
import com.library.base.okhttp.JsonRequestBody
import com.library.base.security.SHA1Util
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.UiUtils
import com.library.base.utils.ValidationUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import com.garvanix.bean.Model
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.content_binding_phone.view.*
import timber.log.Timber

class BindingPhoneFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtils.renderEditText(requireView().phone, requireView().phone_del)
        UiUtils.renderEditText(requireView().validation, requireView().validation_del)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_binding_phone
    }

    override fun initTopBar(activity: CommonActivity) {
        val toolbar = activity.toolBar
        toolbar.title = "绑定手机号"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
    }

    /**
     * Butter Knife routes the four listed ids here, and each has its own branch below.
     */
    @OnClick(R.id.switch_password, R.id.get_validation, R.id.switch_password2, R.id.register)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.switch_password -> {
                UiUtils.showOrHide(requireView().password, requireView().switch_password)
            }
            R.id.switch_password2 -> {
                UiUtils.showOrHide(requireView().password2, requireView().switch_password2)
            }
            R.id.get_validation -> {
                getValidation()
            }
            R.id.register -> {
                register()
            }
        }
    }

    /**
     * 获取验证码
     */
    fun getValidation() {
        // The number is trimmed before both checks and the request, so spaces around it are
        // neither rejected nor sent.
        val phone = requireView().phone.text.toString()
        val phoneTrim = phone.trim()
        if (phoneTrim.isEmpty()) {
            Toasty.info(mActivity, "请输入手机号").show()
            return
        }
        //验证手机号
        if (!ValidationUtils.isMobile(phoneTrim)) {
            Toasty.info(mActivity, "请输入正确的手机号").show()
            return
        }
        KeyboardUtils.hideSoftInput(requireView().phone)
        val dialog = BlockDialog.showDialog(mActivity)

        // bindmobile is the fixed type string sent with the number for this request.
        Api.create(LoginApi::class.java).shortMsgSend(phoneTrim, "bindmobile")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(this.bindUntilEvent<Model<Any?>>(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    // The dialog is dismissed first in both callbacks, so it closes whatever the
                    // server answers.
                    dialog.dismiss()
                    if (it.isSuccess) {
                        // The countdown starts only on a success response; a failed response
                        // leaves the button enabled for another try.
                        countdown(60, requireView().get_validation)
                        infoToast("验证码获取成功")
                    } else {
                        Toasty.error(mActivity, it.message).show()
                    }
                }, Consumer { error ->
                    Timber.e(error)
                    dialog.dismiss()
                    errorToast("获取验证码失败")
                })
    }

    /**
     * 提交绑定
     */
    fun register() {
        // These checks use view extensions on the field rather than the trimmed copy used in
        // getValidation, and the number sent below is read again through value.
        if (requireView().phone.isEmpty()) {
            infoToast("请输入手机号")
            return
        }
        if (!requireView().phone.isMobile()) {
            infoToast("请输入正确的手机号")
            return
        }
        val validation = requireView().validation.value
        if (validation.isEmpty()) {
            infoToast("请输入验证码")
            return
        }
        val password: String = requireView().password.value
        if (password.isEmpty()) {
            infoToast("请输入密码")
            return
        }
        val password2: String = requireView().password2.value
        if (password2.isEmpty()) {
            infoToast("请输入确认密码")
            return
        }
        // Both entries must match exactly; only the first one is sent.
        if (password != password2) {
            infoToast("两次输入的密码不一致")
            return
        }

        KeyboardUtils.hideSoftInput(requireView().phone)
        val dialog = BlockDialog.showDialog(mActivity)
        // LinkedHashMap keeps the keys in insertion order when the body is built.
        val param = LinkedHashMap<String, Any>()
        param["mobile"] = requireView().phone.value
        param["code"] = validation
        // The password goes through SHA1Util.encode before it is put in the body, while the mobile
        // and code are sent as read.
        param["passWord"] = SHA1Util.encode(password)
        Api.create(LoginApi::class.java).edit(JsonRequestBody(param))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent<Model<Any?>>(FragmentEvent.DESTROY))
                .subscribe(Consumer {
                    dialog.dismiss()
                    if (it.isSuccess) {
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK, and the toast still uses the finishing activity as its
                        // context.
                        mActivity.setResult(RESULT_OK)
                        mActivity.finish()
                        Toasty.info(mActivity, "绑定成功").show()
                    } else {
                        Toasty.error(mActivity, it.message).show()
                    }
                }, Consumer { error ->
                    Timber.e(error)
                    dialog.dismiss()
                    Toasty.error(mActivity, "绑定失败").show()
                })
    }

    /**
     * 倒计时
     */
    private fun countdown(time: Int, textView: TextView) {
        // Disables the request button for the whole countdown, so no second code can be requested;
        // it is enabled again only when the count reaches zero or the timer fails.
        requireView().get_validation.isEnabled = false
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { time - it }
                .takeUntil(Predicate<Long> { it <= 0 })
                .subscribe(Consumer {
                    textView.text = "${it}s"
                    if (it <= 0) {
                        textView.text = "获取验证码"
                        // The button is looked up again by id and checked for null before it is
                        // enabled.
                        val tv = requireView().findViewById<TextView>(R.id.get_validation)
                        if (tv != null) {
                            tv.isEnabled = true
                        }
                    }
                }, Consumer { throwable ->
                    Timber.e(throwable)
                    // On error the label and button are restored as at the end of a normal
                    // countdown, so the user can request a code again.
                    textView.text = "获取验证码"
                    val tv = requireView().findViewById<TextView>(R.id.get_validation)
                    if (tv != null) {
                        tv.isEnabled = true
                    }
                }, Action { })
    }
}
