/*
 * Shows three message-notification switches (sound, vibrate, new message) and keeps them in sync
 * with server settings through SettingApi. On view creation it wires the row clicks and switch
 * listeners, then fetches the current values into the switches. Any change to a switch's checked
 * state sends that one key with 1 or 0 to the server behind a blocking dialog.
 */
package com.garvanix.fragment.me.settings

import android.os.Bundle
import android.view.View
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.SettingApi
import com.garvanix.databinding.ContentSettingMessageBinding
import timber.log.Timber

class MessageSettingFragment : BaseFragment(), View.OnClickListener {

    override fun getTitle() = "设置"

    override fun getContentLayoutResourceId() = R.layout.content_setting_message

    /**
     * Assigned in onContentViewCreated; onViewCreated reads it, so it must be bound before then or
     * access throws.
     */
    private lateinit var bind: ContentSettingMessageBinding

    override fun onContentViewCreated(view: View) {
        bind = ContentSettingMessageBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.apply {
            soundLayout.setOnClickListener(this@MessageSettingFragment)
            vibrateLayout.setOnClickListener(this@MessageSettingFragment)
            newMessageLayout.setOnClickListener(this@MessageSettingFragment)

            // Server keys differ from the view names: soundSwitch maps to "voice" and
            // newMessageSwitch to "notify"; checked sends 1, unchecked 0.
            soundSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeSetting("voice", if (isChecked) 1 else 0)
            }

            vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeSetting("vibrate", if (isChecked) 1 else 0)
            }

            newMessageSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeSetting("notify", if (isChecked) 1 else 0)
            }
        }
        initSettings()
    }

    override fun onClick(view: View) {
        bind.apply {
            when (view.id) {
                // Tapping a row only flips its switch; the switch's checked-change listener then
                // sends the request, so rows need no request of their own.
                R.id.new_message_layout -> newMessageSwitch.isChecked = !newMessageSwitch.isChecked
                R.id.sound_layout -> soundSwitch.isChecked = !soundSwitch.isChecked
                R.id.vibrate_layout -> vibrateSwitch.isChecked = !vibrateSwitch.isChecked
            }
        }
    }

    private fun changeSetting(key: String, value: Int) {
        // Dismissed in both the success and the error callback.
        val loadingDialog = BlockDialog.showDialog(mActivity)
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so the
        // callbacks do not run on a dead fragment.
        Api.create(SettingApi::class.java)
                .setting(key, value)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    loadingDialog.dismiss()
                    // A successful reply shows nothing; otherwise the server's message is toasted.
                    if (!model.isSuccess) {
                        infoToast(model.message)
                    }
                }, { t ->
                    Timber.e(t)
                    loadingDialog.dismiss()
                    infoToast(t.message)
                })
    }

    private fun initSettings() {
        // Requests all three keys in one comma-separated string.
        Api.create(SettingApi::class.java)
                .keys("vibrate,notify,voice")
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({ model ->
                    if (!model.isSuccess) {
                        infoToast(model.message)
                        // Returns early so data from a failed reply is never applied.
                        return@subscribe
                    }
                    // Null data leaves the switches as they are, and keys other than the three
                    // fall through the when untouched.
                    model.data?.forEach { setting ->
                        when {
                            // Only the string "1" checks a switch; any other value unchecks it,
                            // e.g. "voice" with "1" checks soundSwitch.
                            setting.settingKey == "vibrate" -> bind.vibrateSwitch.isChecked = setting.settingValue == "1"
                            setting.settingKey == "voice" -> bind.soundSwitch.isChecked = setting.settingValue == "1"
                            setting.settingKey == "notify" -> bind.newMessageSwitch.isChecked = setting.settingValue == "1"
                        }
                    }
                }, { t ->
                    Timber.e(t)
                    infoToast(t.message)
                })
    }
}
