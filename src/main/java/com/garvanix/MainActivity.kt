package com.garvanix

import android.graphics.Color
import android.os.Bundle
import com.bumptech.glide.Glide
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.bean.Theme
import com.garvanix.fragment.MainFragment
import com.garvanix.fragment.me.MyNotifyFragment
import com.garvanix.fragment.search.SearchFragment
import com.library.base.activitys.FragmentActivity
import com.orhanobut.hawk.Hawk
import com.trello.rxlifecycle2.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The main screen: MainFragment and its three tabs under a themed top bar whose search box opens
 * the search and whose bell opens the notifications. The tabs show or hide parts of this bar when
 * they come to the front, and call loadTheme to colour it.
 */
class MainActivity : FragmentActivity() {

    override fun getContentViewId() = R.layout.activity_main

    override fun getFragmentClassName(): String? = MainFragment::class.java.name

    override fun init(savedInstanceState: Bundle?) {
        setTransparentForWindow()
        status_bar.layoutParams.height = mSystemBarConfig.statusBarHeight
        search_edit.setOnClickListener { startActivity(SearchFragment::class.java) }
        fu.setOnClickListener { startActivity(BackgroundActivity::class.java, MyNotifyFragment::class.java) }
        loadTheme(true)
    }

    /**
     * Colours the top bar from the cached theme; with refresh, also asks the server and caches a
     * successful answer, as the splash does.
     */
    fun loadTheme(refresh: Boolean) {
        applyTheme(Hawk.get<Theme>("theme"))
        if (!refresh) return
        Api.create(BeiJingApi::class.java).theme()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({ model ->
                    if (model.isSuccess) {
                        Hawk.put("theme", model.data)
                        applyTheme(model.data)
                    }
                }, { })
    }

    private fun applyTheme(theme: Theme?) {
        // Inactive or missing themes leave the default bar colours untouched.
        if (theme == null || !theme.active) return
        val color = theme.topColor
        if (color != null && (color.length == 6 || color.length == 8)) {
            top_bar.setBackgroundColor(Color.parseColor("#$color"))
        }
        Glide.with(this).load(theme.topImg).into(bg_image)
    }
}
