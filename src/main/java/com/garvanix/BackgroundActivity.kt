/*
 * Places a themed image and colour behind the toolbar of every screen that extends this class.
 * init inserts a full-width ImageView into the toolbar container. loadTheme then applies the theme
 * cached in Hawk at once, and replaces it with the server's theme when the request succeeds.
 */
package com.garvanix

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.library.base.activitys.CommonActivity
import com.orhanobut.hawk.Hawk
import com.trello.rxlifecycle2.android.ActivityEvent
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.bean.Theme

open class BackgroundActivity : CommonActivity() {

    private lateinit var imageView: ImageView

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        imageView = ImageView(this)
        // Index 0 puts the image behind the toolbar's other children.
        toolBarContainer.addView(imageView, 0)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        imageView.layoutParams.height = mSystemBarConfig.toolBarHeight
        shadow.visibility = View.GONE
        loadTheme()
    }

    fun hideImage() {
        imageView.visibility = View.GONE
    }

    private fun loadTheme() {
        // The cached theme styles the bar before the network answers, and a missing entry gives
        // null, which setTheme ignores.
        setTheme(Hawk.get<Theme>("theme"))
        Api.create(BeiJingApi::class.java)
                .theme()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ model ->
                    if (model.isSuccess) {
                        setTheme(model.data)
                    }
                }, {
                    // Request errors keep the cached theme.
                })
    }

    private fun setTheme(theme: Theme?) {
        // A null or inactive theme leaves the bars as they are. Otherwise the top bar first gets a
        // fixed blue, then topColor "FF0000" becomes "#FF0000", but only when it is 6 or 8
        // characters long.
        if (theme != null && theme.active) {
            statusBar.setBackgroundColor(Color.TRANSPARENT)
            toolBar.setBackgroundColor(Color.TRANSPARENT)
            topBar.setBackgroundColor(0xFF367CD0.toInt())
            if (!theme.topColor.isNullOrEmpty()
                    && (theme.topColor?.length == 6 || theme.topColor?.length == 8)) {
                topBar.setBackgroundColor(Color.parseColor("#${theme.topColor}"))
            }
            Glide.with(this).load(theme.topImg).into(imageView)
        }
    }
}
