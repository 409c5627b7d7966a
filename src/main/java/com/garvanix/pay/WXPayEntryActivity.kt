package com.garvanix.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alipay.sdk.app.PayTask
import com.garvanix.App
import com.library.base.fragments.BaseFragment
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Hands an order to WeChat or Alipay and tells the user how the payment ended. WeChat answers
 * through this activity (it is the screen WeChat opens with the result); Alipay answers the
 * calling thread. Whether the content is then unlocked is the server's say: the screens read the
 * paid state from their detail again, never from this result.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent returns false for an intent that is not a WeChat one, and a null wx_api
        // also gives false. Either way the blank activity closes.
        if (App.wx_api?.handleIntent(intent, this) != true) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that a later getIntent returns the newest WeChat intent, not the first.
        setIntent(intent)
        App.wx_api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Only pay results are shown, but every response closes the screen.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Toasty.info(this, resultText(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)).show()
        }
        finish()
    }

    companion object {
        /** Alipay's status for a paid order, and for one the user left unpaid. */
        private const val ALIPAY_PAID = "9000"
        /**
         * Alipay's result map holds resultStatus as a string, so these are compared as strings.
         */
        private const val ALIPAY_CANCELLED = "6001"

        private fun resultText(paid: Boolean, cancelled: Boolean) = when {
            paid -> "支付成功"
            cancelled -> "支付已取消"
            else -> "支付失败"
        }

        /** Pays an Alipay order string (type "alipay") off the main thread. */
        @JvmStatic
        fun startPay(fragment: BaseFragment, order: String?, type: String) {
            // Taken before the background call, so the toast still has a context when the reply
            // comes.
            val activity = fragment.requireActivity()
            // payV2 blocks until the user leaves Alipay, so it runs on the io scheduler. true asks
            // Alipay to show its loading indicator.
            Observable.fromCallable { PayTask(activity).payV2(order, true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val status = result["resultStatus"]
                    // Any status other than the two known ones is shown as a failure.
                    Toasty.info(activity, resultText(status == ALIPAY_PAID, status == ALIPAY_CANCELLED)).show()
                }, { e ->
                    Timber.e(e, type)
                    Toasty.error(activity, e.message ?: "").show()
                })
        }

        /** Sends a WeChat pay request (type "wx"); WeChat reports back to this activity. */
        @JvmStatic
        fun startPay(fragment: BaseFragment, pay: WeChatPay, type: String) {
            val api = App.wx_api
            // With no wx_api or no WeChat installed, nothing is sent and the user is told to
            // install it.
            if (api == null || !api.isWXAppInstalled) {
                Toasty.info(fragment.requireContext(), "请先安装微信").show()
                return
            }
            val req = PayReq().apply {
                // The fields are passed exactly as the server prepared them, since sign is
                // computed over them.
                appId = pay.appid
                partnerId = pay.partnerid
                prepayId = pay.prepayid
                packageValue = pay.packageValue
                nonceStr = pay.noncestr
                timeStamp = pay.timestamp
                sign = pay.sign
            }
            // A request that could not be sent is only logged; no result will come back to this
            // activity.
            if (!api.sendReq(req)) Timber.e("%s pay request not sent", type)
        }
    }
}
