/*
 * Runs a splash screen that, once a "protocol" flag stored in Hawk is true, shows a countdown on
 * the skip button, fetches banner and theme data in the background, and displays a random banner
 * cached on an earlier launch. On first launch, a dialog that cannot be cancelled is shown
 * instead. Accepting it stores the flag and starts the same flow, and declining exits the app.
 * Within this class, the skip button, the countdown and the banner request can each call start(),
 * and the isStart flag lets only the first call finish this screen and open MainActivity.
 */
package com.garvanix

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.library.base.activitys.BaseActivity
import com.library.base.widget.text.ClickableMovementMethod
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.hawk.Hawk
import com.trello.rxlifecycle2.android.ActivityEvent
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.LoginApi
import com.garvanix.bean.AD
import com.garvanix.bean.Model
import com.garvanix.bean.Theme
import com.garvanix.bean.Update
import com.garvanix.fragment.me.PrivacyProtocolFragment
import com.garvanix.fragment.me.ProtocolFragment

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_welcome.*

import timber.log.Timber

class WelcomeActivity : BaseActivity() {

    companion object {
        /**
         * With 3, the label first reads 3, then the countdown emits 2, 1 and 0, one second apart.
         */
        private const val COUNT_DOWN_TIME = 3L
    }

    /**
     * Set by start() so that repeated calls from the timer, the skip button or the banner request
     * launch MainActivity at most once.
     */
    private var isStart: Boolean = false

    override fun getContentViewId() = R.layout.activity_welcome
    /**
     * Left empty so that back presses are ignored on this screen.
     */
    override fun onBackPressed() {}

    override fun init(savedInstanceState: Bundle?) {
        // Defaults to false when nothing is stored, so a fresh install sees the protocol dialog
        // first.
        val b = Hawk.get<Boolean>("protocol", false)
        if (b) {
            initInfo()
        } else {
            showP()
        }
    }

    private fun initInfo() {
        skip.setOnClickListener { start() }
        countdown(COUNT_DOWN_TIME)
        requestBanner()
        requestTheme()

        // Show a random cached banner from the previous launch
        val list = Hawk.get<List<AD>>("banner")
        if (list != null && list.isNotEmpty()) {
            ad_tips.visibility = View.VISIBLE
            // The emptiness check above keeps nextInt from getting zero, so the index always falls
            // in 0 until size; with three cached ads it picks 0, 1 or 2.
            Glide.with(this).load(list[Random().nextInt(list.size)].adPic).into(image)
        }
    }

    private fun requestTheme() {
        // A successful theme is only written to Hawk under "theme"; failures are logged. Binding
        // to DESTROY stops the callback once the activity is destroyed.
        Api.create(BeiJingApi::class.java).theme()
                .retry(BaseActivity.timeoutRetry())
                .compose(BaseActivity.applySchedulers<Model<Theme>>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ model ->
                    if (model.isSuccess) {
                        Hawk.put("theme", model.data)
                    }
                }, { e: Throwable -> Timber.e(e) })
    }

    fun requestBanner() {
        // The side effects sit in doOnNext above retry, so a resubscription after a timeout can
        // run them again; the isStart guard turns repeated start() calls into no-ops. A failed
        // response or an empty list skips the rest of the countdown. A non-empty list is only
        // cached, so it shows on the next launch.
        Api.create(LoginApi::class.java).adPic()
                .doOnNext { model ->
                    if (model.isSuccess) {
                        Hawk.put<List<AD>>("banner", model.data)
                        // A null list has already been stored under "banner" before this check.
                        if (model.data == null || model.data.size == 0) {
                            start()
                        }
                    } else {
                        start()
                    }
                }
                .retry(BaseActivity.timeoutRetry())
                .compose(BaseActivity.applySchedulers<Model<List<AD>>>())
                .subscribe({ }, { e: Throwable -> Timber.e(e) })
    }

    fun checkUpdate() {
        // On success and on failure, countdown is called again, which starts another interval
        // alongside any one already running.
        var cu = check_result
        cu.setText("正在检查更新...")
        Api.create(LoginApi::class.java).updateEdition(1, AppUtils.getAppVersionCode().toString())
                .retry(BaseActivity.timeoutRetry())
                .compose(BaseActivity.applySchedulers<Model<Update>>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ model ->
                    countdown(COUNT_DOWN_TIME)
                    if (model.isSuccess) {
                        // A new version is reported whenever the server's version differs from the
                        // local version name, not only when it is higher. When isSuccess is false,
                        // the text keeps the checking message.
                        if (model.data != null && model.data.notificationEdition != AppUtils.getAppVersionName()) {
                            cu = check_result
                            cu.setText("新版本: " + model.data.notificationEdition)
                        } else {
                            cu = check_result
                            cu.setText("检查结果: 最新版本")
                        }
                    }
                }, { e: Throwable ->
                    Timber.e(e)
                    cu = check_result
                    cu.setText("检查结果: 检查失败")
                    countdown(COUNT_DOWN_TIME)
                })

    }

    private fun countdown(time: Long) {
        skip.setText(time.toString() + "s跳过")
        skip.visibility = View.VISIBLE
        // With time 3, the interval emits 0, 1, 2 at one, two and three seconds. The map turns
        // these into 2, 1, 0, and takeUntil completes after passing 0 through, so start() runs at
        // three seconds.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(BaseActivity.applySchedulers<Long>())
                .map<Long>(Function<Long, Long> { aLong -> time - aLong - 1 })
                .takeUntil { aLong -> aLong <= 0 }
                .subscribe { aLong ->
                    skip.setText(aLong.toString() + "s跳过")
                    if (aLong <= 0) {
                        start()
                    }
                }
    }

    private fun start() {
        if (isStart) {
            return
        }
        isStart = true

        finish()
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
    }

    private fun showP() {
        // The TextView found by the library's content id gets the spans and
        // ClickableMovementMethod, which lets the clickable spans receive taps.
        val dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_protocol))
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, 0)
                .setContentBackgroundResource(R.color.transparent)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
        (dialogPlus.holderView.findViewById<View>(com.library.base.R.id.content) as TextView).text = getClickableSpan()
        (dialogPlus.holderView.findViewById<View>(com.library.base.R.id.content) as TextView).movementMethod = ClickableMovementMethod.getInstance()
        dialogPlus.holderView.findViewById<View>(R.id.cancel).setOnClickListener { AppUtils.exitApp() }
        dialogPlus.holderView.findViewById<View>(R.id.ok).setOnClickListener {
            dialogPlus.dismiss()
            // Storing the flag before initInfo means later launches skip this dialog.
            Hawk.put("protocol", true)
            initInfo()
        }
        dialogPlus.show()
    }

    // The offsets mark the two protocol titles inside R.string.protocol_content
    private fun getClickableSpan(): SpannableString {
        val string = SpannableString(getString(R.string.protocol_content))
        // Each link range gets an underline, a click handler and a color. The end index is
        // exclusive, so 128 to 134 covers six characters, and index 134 stays plain between the
        // two links. setSpan throws IndexOutOfBoundsException if protocol_content is shorter than
        // 141 characters.
        string.setSpan(UnderlineSpan(), 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(BackgroundActivity::class.java, ProtocolFragment::class.java)
            }
        }, 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.RED), 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        string.setSpan(UnderlineSpan(), 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(BackgroundActivity::class.java, PrivacyProtocolFragment::class.java)
            }
        }, 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.BLUE), 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }
}
