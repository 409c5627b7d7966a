// Stand-in for Umeng share (not served by any registry here): only the members this project calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One share: where to, what, and whom to tell. The stand-in opens no other app: share() records
 * the share in {@link #getShareHistory()}, reports onStart, and then onResult on the main thread,
 * as a share that went through reports once the user is back in the app.
 */
public class ShareAction {

    /**
     * Only in this stub: Umeng's ShareAction keeps no share history.
     */
    private static final List<ShareAction> sHistory = new ArrayList<>();

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        sHistory.add(this);
        if (mListener == null) {
            return;
        }
        UMShareListener listener = mListener;
        SHARE_MEDIA platform = mPlatform;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public UMWeb getMedia() {
        return mMedia;
    }

    /** Every share made since the start or the last {@link #clearShareHistory()}, oldest first. */
    public static List<ShareAction> getShareHistory() {
        return Collections.unmodifiableList(new ArrayList<>(sHistory));
    }

    public static void clearShareHistory() {
        sHistory.clear();
    }
}
