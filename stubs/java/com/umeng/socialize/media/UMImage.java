// Stand-in for Umeng share (not served by any registry here): only the members this project calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A picture that goes with a share: from the web or from the app's drawables.
 */
public class UMImage {

    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }
}
