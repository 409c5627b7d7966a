package com.garvanix

import android.content.Context
import com.garvanix.apis.Api
import com.garvanix.bean.User
import com.library.base.BaseApp
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import timber.log.Timber

/**
 * The application: sets up Hawk, Timber and the WeChat api, and keeps the login state (token and
 * user) in Hawk so that it outlives a restart.
 */
class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // Hawk must be ready before getToken reads it on the next line.
        Hawk.init(this).build()
        // Restores the saved token so that requests after a restart carry the header at once.
        Api.token = getToken()
        // Plants only when no tree exists yet, so each line is not logged twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
        wx_api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true).apply { registerApp(WECHAT_APP_ID) }
    }

    companion object {
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val TOKEN = "token"
        private const val USER = "user"

        lateinit var wx_api: IWXAPI

        @JvmStatic
        fun isLogin(): Boolean = getToken() != null

        @JvmStatic
        fun getToken(): String? = Hawk.get<String>(TOKEN)

        @JvmStatic
        fun login(token: String?) {
            Hawk.put(TOKEN, token)
            Api.token = token
        }

        @JvmStatic
        fun getUser(): User = Hawk.get<User>(USER)

        @JvmStatic
        fun setUser(user: User?) {
            Hawk.put(USER, user)
        }

        @JvmStatic
        fun logout() {
            // Clears Hawk and Api.token together: isLogin reads Hawk, while the request header
            // reads Api.token.
            Hawk.delete(TOKEN)
            Hawk.delete(USER)
            Api.token = null
        }

        /**
         * Opens a WeChat mini program: username is its original id, path the page in it.
         */
        @JvmStatic
        fun startWeChart(context: Context?, appId: String?, username: String?, path: String?) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = username
            req.path = path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            // A fresh api for the given appId rather than wx_api, which is registered for
            // WECHAT_APP_ID.
            WXAPIFactory.createWXAPI(context, appId).sendReq(req)
        }
    }
}
