/*
 * Verifies a phone number with an SMS code. getValidation checks the number, asks
 * LoginApi.shortMsgSend to send a code, and starts a 60-second countdown on the send button.
 * register posts the number, together with the code passed through SHA1Util.encode, to
 * LoginApi.valid. Both requests show a BlockDialog, retry with timeoutRetry and are disposed when
 * the fragment is destroyed. A successful validation finishes the host activity with RESULT_OK and
 * then calls startActivity with BackgroundActivity and BindingPhoneFragment.
 */
package com.garvanix.fragment.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.getValue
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
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.content_validation_phone.*
import timber.log.Timber

class ValidationPhoneFragment : BaseFragment() {

    override fun getContentLayoutResourceId(): Int = R.layout.content_validation_phone

    override fun getTitle(): String = "验证手机号"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs each input with its delete view through UiUtils.renderEditText.
        UiUtils.renderEditText(phone, phone_del)
        UiUtils.renderEditText(validation, validation_del)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    @OnClick(R.id.get_validation, R.id.register)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.get_validation -> getValidation()

            R.id.register -> register()
        }
    }

    /**
     * A blank number is rejected before the format check, so each case gets its own toast, and the
     * request is sent only when both checks pass.
     */
    fun getValidation() {
        val phoneText = phone.text.toString().trim()
        if (phoneText.isEmpty()) {
            Toasty.info(mActivity, "请输入手机号").show()
            return
        }

        if (!ValidationUtils.isMobile(phoneText)) {
            Toasty.info(mActivity, "请输入正确的手机号").show()
            return
        }

        KeyboardUtils.hideSoftInput(phone)
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(LoginApi::class.java).shortMsgSend(phoneText, "bindmobile")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dialog.dismiss()
                    if (it.isSuccess) {
                        // The countdown starts only after the server confirms the send, so a
                        // failed or rejected request leaves the button enabled for another try.
                        countdown(60, get_validation)
                        Toasty.info(mActivity, "验证码获取成功").show()
                    } else Toasty.error(mActivity, it.message).show()
                }, {
                    Timber.e(it)
                    dialog.dismiss()
                    Toasty.error(mActivity, "获取验证码失败").show()
                })
    }

    /**
     * Uses the EditText extensions isEmpty, isMobile and getValue instead of the manual trim in
     * getValidation. Only the code goes through SHA1Util.encode, while the mobile number is sent
     * as read.
     */
    fun register() {
        if (phone.isEmpty()) {
            infoToast("请输入手机号")
            return
        }

        if (!phone.isMobile()) {
            infoToast("请输入正确的手机号")
            return
        }

        val code = validation.getValue()
        if (code.isEmpty()) {
            infoToast("请输入验证码")
            return
        }

        KeyboardUtils.hideSoftInput(phone)

        val dialog = BlockDialog.showDialog(mActivity)
        val opts = mapOf(
                "mobile" to phone.getValue(),
                "code" to SHA1Util.encode(code)
        )
        Api.create(LoginApi::class.java).valid(JsonRequestBody(opts))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dialog.dismiss()
                    if (it.isSuccess) {
                        // The result is set and the activity is finished before startActivity is
                        // called, so the next screen is opened from an activity that is already
                        // finishing.
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                        startActivity(BackgroundActivity::class.java, BindingPhoneFragment::class.java)
                    } else errorToast(it.message)
                }, {
                    Timber.e(it)
                    dialog.dismiss()
                    // Unlike getValidation, the error path shows the throwable's own message
                    // rather than a fixed text.
                    errorToast(it.message)
                })
    }

    // Shows the remaining seconds on textView and re-enables the button once it reaches zero.
    private fun countdown(time: Int, textView: TextView) {
        // The button disabled here is always get_validation, whatever textView is passed.
        get_validation.isEnabled = false
        // Example with time = 60: interval emits 0, 1, 2, … once per second, and map turns these
        // into 60, 59, 58, …, so "60s" appears after the first second. takeUntil lets the value 0
        // through and then completes, so the 0 tick resets the label and re-enables the button
        // about 61 seconds in.
        Observable.interval(1, TimeUnit.SECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { timer -> (time - timer) }
                .takeUntil { timer -> timer <= 0 }
                .subscribe({ second ->
                    textView.text = "${second}s"
                    if (second <= 0) {
                        textView.text = "获取验证码"
                        get_validation?.isEnabled = true
                    }
                }, { t ->
                    Timber.e(t)
                    // An error also ends the interval, so the label and button are restored here
                    // too; otherwise the button would stay disabled.
                    textView.text = "获取验证码"
                    get_validation?.isEnabled = true
                }, {})
    }
}
