/*
 * Builds the main settings screen, whose rows open sub-screens in BackgroundActivity, toggle a
 * locally stored auto-play flag, clear the app cache or log out. The cache size label is computed
 * inside an Observable and written when it emits, both on open and after clearing. Logout chains
 * two LoginApi calls and, on success, resets app state through App.logout and finishes the host
 * activity with RESULT_OK.
 */
package com.garvanix.fragment.me.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.fragments.BaseFragment
import com.library.base.utils.CacheUtils
import com.orhanobut.hawk.Hawk
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import com.garvanix.bean.Model
import com.garvanix.databinding.ContentSettingBinding
import com.garvanix.fragment.me.AboutFragment
import com.garvanix.fragment.me.ReportFragment
import io.reactivex.Observable
import timber.log.Timber

class SettingFragment : BaseFragment(), View.OnClickListener {

    override fun getTitle() = "设置"

    override fun getContentLayoutResourceId() = R.layout.content_setting

    private lateinit var bind: ContentSettingBinding

    override fun onContentViewCreated(view: View) {
        bind = ContentSettingBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.apply {
            about.setOnClickListener(this@SettingFragment)
            message.setOnClickListener(this@SettingFragment)
            blackList.setOnClickListener(this@SettingFragment)
            autoPlay.setOnClickListener(this@SettingFragment)
            clearCache.setOnClickListener(this@SettingFragment)
            feedBack.setOnClickListener(this@SettingFragment)
            exit.setOnClickListener(this@SettingFragment)
        }
        // Bound to DESTROY_VIEW because the subscriber writes into bind, which belongs to the
        // current view.
        Observable.create<String> { emitter ->
            emitter.onNext(CacheUtils.getTotalCacheSize(mActivity))
            emitter.onComplete()
        }.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).subscribe({ cacheSize ->
            bind.cacheSize.text = cacheSize
        })

        // Hawk key "auto_play" defaults to true when nothing is stored; it is read before the
        // listener is attached, so loading it does not write it back.
        bind.autoPlaySwitch.isChecked = Hawk.get("auto_play", true)

        // Every change, including one made by tapping the auto_play row, is persisted at once.
        bind.autoPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            Hawk.put("auto_play", isChecked)
        }
    }

    override fun onClick(view: View?) {
        bind.apply {
            when (view!!.id) {
                // Each sub-screen is opened by passing its fragment class to startActivity with
                // BackgroundActivity as the host.
                R.id.about -> startActivity(BackgroundActivity::class.java, AboutFragment::class.java)
                R.id.message -> startActivity(BackgroundActivity::class.java, MessageSettingFragment::class.java)
                R.id.auto_play -> autoPlaySwitch.isChecked = !autoPlaySwitch.isChecked
                // Clears and then re-measures in one Observable, so the label shows the size that
                // remains after clearing.
                R.id.clear_cache -> Observable.create<String> {
                    CacheUtils.clearAllCache(mActivity)
                    it.onNext(CacheUtils.getTotalCacheSize(mActivity))
                    it.onComplete()
                }.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).subscribe({
                    bind.cacheSize.text = it
                })
                R.id.feed_back -> startActivity(BackgroundActivity::class.java, ReportFragment::class.java)
                R.id.exit -> logout()
            }
        }
    }

    private fun logout() {
        // Blocks the screen until the chained requests succeed or fail.
        val loadingDialog = BlockDialog.showDialog(mActivity)
        val api = Api.create(LoginApi::class.java)
        // The JPush registration ID is passed to the record call; logout runs only after that call
        // emits, its result is dropped, and the subscriber sees the logout Model. retry
        // resubscribes the whole chain, so a retry repeats both calls.
        api.addOrRemoveAppLoginRecord(1, 1, JPushInterface.getRegistrationID(mActivity))
                .flatMap { api.logout() }
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent<Model<Any>>(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    loadingDialog.dismiss()
                    if (model.isSuccess) {
                        // Local logout and RESULT_OK happen only after a successful server reply,
                        // so the activity that launched the host can act on RESULT_OK.
                        App.logout()
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    } else {
                        errorToast(model.message)
                    }
                }, { t ->
                    Timber.e(t)
                    loadingDialog.dismiss()
                    // Any error shows a fixed message instead of t.message, and the local logout
                    // is not performed.
                    errorToast("退出登录失败")
                })
    }
}
