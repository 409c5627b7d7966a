/*
 * Lets the user change a password. The old, new and confirm fields are checked in that order, then
 * both passwords go through SHA1Util.encode and are posted with LoginApi.edit. A BlockDialog stays
 * up while the request runs and is dismissed in both the success and the error callback. On a
 * successful response the host activity is finished with RESULT_OK, so whatever started it can
 * react to the result.
 */
package com.garvanix.fragment.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.fragments.BaseFragment
import com.library.base.okhttp.JsonRequestBody
import com.library.base.security.SHA1Util
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.UiUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.content_reset_pwd.*
import timber.log.Timber

class ResetPasswordFragment : BaseFragment() {

    override fun getContentLayoutResourceId(): Int = R.layout.content_reset_pwd

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    override fun initTopBar(activity: CommonActivity) {
        val toolBar = activity.toolBar
        toolBar.title = "修改密码"
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolBar.setNavigationOnClickListener { mActivity.onBackPressed() }
    }

    /**
     * One handler serves all four buttons: each switch button toggles only its own field through
     * UiUtils.showOrHide, and finish submits the form.
     */
    @OnClick(R.id.switch_password, R.id.switch_password2, R.id.switch_old_password, R.id.finish)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.switch_password -> UiUtils.showOrHide(password, switch_password)

            R.id.switch_password2 -> UiUtils.showOrHide(password2, switch_password2)

            R.id.switch_old_password -> UiUtils.showOrHide(old_password, switch_old_password)

            R.id.finish -> finish()
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so no request is sent unless all
     * three fields are non-blank after trim and the new and confirm values match exactly. For
     * example, "abc " and "abc" count as equal because both are trimmed.
     */
    fun finish() {
        val pwd0 = old_password.text.toString().trim()
        if (pwd0.isEmpty()) {
            Toasty.info(mActivity, "请输入原始密码").show()
            return
        }

        val pwd1 = password.text.toString().trim()
        if (pwd1.isEmpty()) {
            Toasty.info(mActivity, "请输入密码").show()
            return
        }

        val pwd2 = password2.text.toString().trim()
        if (pwd2.isEmpty()) {
            Toasty.info(mActivity, "请输入确认密码").show()
            return
        }

        if (pwd1 != pwd2) {
            Toasty.info(mActivity, "两次输入的密码不一致").show()
            return
        }

        // The dialog is shown before the request starts, so both callbacks below must dismiss it.
        KeyboardUtils.hideSoftInput(password)
        val dialog = BlockDialog.showDialog(mActivity)
        val opts = mapOf(
                "oldPassWord" to SHA1Util.encode(pwd0),
                "passWord" to SHA1Util.encode(pwd1)
        )

        // bindUntilEvent(FragmentEvent.DESTROY) disposes the subscription when the fragment is
        // destroyed.
        Api.create(LoginApi::class.java).edit(JsonRequestBody(opts))
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dialog.dismiss()
                    // A response that arrives but reports failure shows the server's own message.
                    // Only a thrown error shows the fixed failure text.
                    if (it.isSuccess) {
                        Toasty.info(mActivity, "修改成功").show()
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    } else Toasty.error(mActivity, it.message).show()
                }, {
                    Timber.e(it)
                    dialog.dismiss()
                    Toasty.error(mActivity, "修改密码失败").show()
                })
    }
}
