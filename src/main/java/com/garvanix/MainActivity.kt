package com.garvanix

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.FileIOUtils
import com.bumptech.glide.Glide
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.bean.Present
import com.garvanix.bean.Sticker
import com.garvanix.bean.Theme
import com.garvanix.fragment.MainFragment
import com.garvanix.fragment.me.MyNotifyFragment
import com.garvanix.fragment.search.SearchFragment
import com.library.base.activitys.FragmentActivity
import com.library.base.security.MD5Util
import com.orhanobut.hawk.Hawk
import com.trello.rxlifecycle2.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_main.*
import java.io.File
import java.net.URL

/**
 * The main screen: MainFragment and its three tabs under a themed top bar whose search box opens
 * the search and whose bell opens the notifications. The tabs show or hide parts of this bar when
 * they come to the front, and call loadTheme to colour it. Its start also caches the live chat's
 * stickers and gifts.
 */
class MainActivity : FragmentActivity() {

    override fun getContentViewId() = R.layout.activity_main

    override fun getFragmentClassName(): String? = MainFragment::class.java.name

    override fun init(savedInstanceState: Bundle?) {
        setTransparentForWindow()
        // With the window transparent, the content starts under the status bar; this spacer takes
        // its height so the top bar sits below it.
        status_bar.layoutParams.height = mSystemBarConfig.statusBarHeight
        search_edit.setOnClickListener { startActivity(SearchFragment::class.java) }
        fu.setOnClickListener { startActivity(BackgroundActivity::class.java, MyNotifyFragment::class.java) }
        loadTheme(true)
        requestChatData()
    }

    /**
     * Caches the live chat's stickers and gifts for its input and gift dialogs, as the splash caches
     * its banners; each sticker's image is saved where ImageInputDialog.parseEmoJi looks for it, before
     * the list is kept.
     */
    private fun requestChatData() {
        val api = Api.create(BeiJingApi::class.java)
        api.stickerList()
                .doOnNext { model ->
                    if (model.isSuccess) {
                        // A failed download throws out of doOnNext, so that attempt saves no list
                        // and the older cached one stays. The same address always maps to the same
                        // file name, which is overwritten.
                        model.data?.forEach { FileIOUtils.writeFileFromIS(File(filesDir, "sticker" + File.separator + MD5Util.getMD5(it.icon)), URL(it.icon).openStream()) }
                        Hawk.put<List<Sticker>>("stickerData", model.data)
                    }
                }
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .subscribe({ }, { })
        api.presentList()
                .doOnNext { model -> if (model.isSuccess) Hawk.put<List<Present>>("presentdata", model.data) }
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .subscribe({ }, { })
    }

    /**
     * Colours the top bar from the cached theme; with refresh, also asks the server and caches a
     * successful answer, as the splash does.
     */
    fun loadTheme(refresh: Boolean) {
        // The cached theme goes first, so the bar is coloured at once rather than after the
        // request.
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
        // Color.parseColor takes only #RRGGBB or #AARRGGBB and throws on other lengths, e.g.
        // "1E90FF" or "801E90FF"; any other value keeps the default colour.
        if (color != null && (color.length == 6 || color.length == 8)) {
            top_bar.setBackgroundColor(Color.parseColor("#$color"))
        }
        Glide.with(this).load(theme.topImg).into(bg_image)
    }
}
