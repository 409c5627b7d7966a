// Stand-in for Umeng share (not served by any registry here): only the members this project calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Told how a sign-in with another platform goes.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /**
     * Signed in.
     *
     * @param data the account's profile, e.g. "openid", "name" and "profile_image_url"
     */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
