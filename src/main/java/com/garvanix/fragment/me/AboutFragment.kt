/*
 * Shows the installed version, reports whether the server knows a different edition, and opens the
 * agreement pages or an update link. onCreate starts the request built by getRequest. When loading
 * succeeds, onStatusUpdated fills the version labels by comparing the returned edition with the
 * installed version name. The click handler uses the same loaded data to decide whether tapping
 * update opens the link.
 */
package com.garvanix.fragment.me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.AppUtils
import com.library.base.fragments.LoadingStatus
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Model
import com.garvanix.bean.Update

import io.reactivex.Observable

class AboutFragment : RefreshFragment<Update>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts before the view exists, so results are handled in onStatusUpdated,
        // which relies on requireView.
        obtainData(false)
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        if (status == LoadingStatus.SUCCESS && hasData()) {
            requireView().findViewById<TextView>(R.id.version_info).text = "亲清云${AppUtils.getAppVersionName()}"
            // Plain string inequality: any differing edition (server "2.0", installed "1.9") is
            // shown as new, while null data falls through to the up-to-date text.
            if (mData != null && mData.notificationEdition != AppUtils.getAppVersionName()) {
                requireView().findViewById<TextView>(R.id.status_message).text = "新版本: ${mData.notificationEdition}"
                requireView().findViewById<TextView>(R.id.status_message).setTextColor(getColor(R.color.primary_dark))
            } else {
                requireView().findViewById<TextView>(R.id.status_message).text = "最新版本"
            }
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<Update>> =
        Api.create(LoginApi::class.java).updateEdition(1, AppUtils.getAppVersionName())

    /**
     * Always true, so the success branch depends only on the loading status.
     */
    override fun hasData(): Boolean {
        return true
    }

    override fun getTitle() = "关于我们"

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_about
    }

    @OnClick(R.id.protocol, R.id.update, R.id.privacy_protocol)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.protocol -> {
                startActivity(BackgroundActivity::class.java, ProtocolFragment::class.java)
            }
            R.id.privacy_protocol -> {
                startActivity(BackgroundActivity::class.java, PrivacyProtocolFragment::class.java)
            }
            R.id.update -> {
                // Same check as the label, so tapping update does nothing when the label says up
                // to date.
                if (mData != null && mData.notificationEdition != AppUtils.getAppVersionName()){
                    val intent = Intent()
                    // The system chooses which app handles the link through ACTION_VIEW.
                    intent.data = Uri.parse(mData.notificationLink)
                    intent.action = Intent.ACTION_VIEW
                    startActivity(intent)
                }
            }
        }
    }
}
