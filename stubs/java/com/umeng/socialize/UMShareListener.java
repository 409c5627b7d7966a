// Stand-in for Umeng share (not served by any registry here): only the members this project calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told how a share goes.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    /** The share went through. */
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
