// Stand-in for Umeng share (not served by any registry here): only the members this project calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with other platforms. The stand-in opens no other app: a QQ sign-in always signs in as
 * the one test account below, reported on the main thread as the QQ app's answer arrives. It has
 * no other platform's sign-in, and reports that as an error.
 */
public class UMShareAPI {

    /** The test QQ account's openid, its id that the app's server signs in with. */
    public static final String TEST_QQ_OPENID = "TESTQQOPENID00000000000000000001";
    /** The test QQ account's nickname. */
    public static final String TEST_QQ_NAME = "QQ测试用户";

    /** The action onComplete reports: the account's profile was read. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Signs in with the platform and reports its account's profile to the listener. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform != SHARE_MEDIA.QQ) {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new UnsupportedOperationException("no sign-in with " + platform));
                return;
            }
            Map<String, String> profile = new HashMap<>();
            profile.put("openid", TEST_QQ_OPENID);
            profile.put("name", TEST_QQ_NAME);
            // The test account has no avatar.
            profile.put("profile_image_url", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    /**
     * Where the screens pass on every activity result, for the platform apps' answers. The
     * stand-in opens no other app, so there is nothing to take from them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
