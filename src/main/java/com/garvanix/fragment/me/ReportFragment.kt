/*
 * Collects feedback text, submits it to the server and closes the host activity once the server
 * reports success. Clicking submit runs doReport, which checks the text, hides the keyboard and
 * holds a blocking dialog during the request. The request is retried according to timeoutRetry,
 * passed through applySchedulers and bound to DESTROY, so the subscription ends when the fragment
 * is destroyed.
 */
package com.garvanix.fragment.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.KeyboardUtils
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.extension.isEmpty
import com.library.base.extension.value
import com.library.base.fragments.BaseFragment
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.DeviceUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.SettingApi

import kotlinx.android.synthetic.main.content_feed_back.*

import timber.log.Timber

class ReportFragment : BaseFragment() {
    override fun getContentLayoutResourceId(): Int = R.layout.content_feed_back

    override fun getTitle(): String = "意见反馈"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    @OnClick(R.id.submit)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.submit -> doReport()
        }
    }

    @SuppressLint("CheckResult")
    private fun doReport() {
        // Empty input is rejected before any dialog or network call, so nothing needs dismissing
        // on this path.
        if (content.isEmpty()) {
            infoToast("请输入反馈内容")
            return
        }
        KeyboardUtils.hideSoftInput(content)
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(SettingApi::class.java).feedback(DeviceUtils.getDeviceId(), 1, content.value)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    // The dialog is dismissed in both the result and error callbacks; skipping
                    // either would leave the screen blocked.
                    dialog.dismiss()
                    if (it.isSuccess) {
                        infoToast("反馈成功")
                        mActivity.finish()
                    } else {
                        infoToast(it.message)
                    }
                }) {
                    Timber.e(it)
                    dialog.dismiss()
                    infoToast(it.message)
                }
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before the base class handles back navigation.
        KeyboardUtils.hideSoftInput(content)
        return super.onBackPressed()
    }
}
