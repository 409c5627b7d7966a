package com.garvanix;

import android.content.Context;

import com.garvanix.bean.User;
import com.library.base.BaseApp;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * The application: sets up Hawk, Timber and the WeChat api, and keeps the login state (token and
 * user) in Hawk so that it outlives a restart.
 */
public class App extends BaseApp {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String TOKEN = "token";
    private static final String USER = "user";

    public static IWXAPI wx_api;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        wx_api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wx_api.registerApp(WECHAT_APP_ID);
    }

    public static boolean isLogin() {
        return getToken() != null;
    }

    public static String getToken() {
        return Hawk.get(TOKEN);
    }

    public static void login(String token) {
        Hawk.put(TOKEN, token);
    }

    public static User getUser() {
        return Hawk.get(USER);
    }

    public static void setUser(User user) {
        Hawk.put(USER, user);
    }

    public static void logout() {
        Hawk.delete(TOKEN);
        Hawk.delete(USER);
    }

    /**
     * Opens a WeChat mini program: username is its original id, path the page in it.
     */
    public static void startWeChart(Context context, String appId, String username, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
