// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this project calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The one video manager of the app: like the library's, only one player plays at a time, so
 * starting a player releases the one playing before it. It remembers which list row (play tag and
 * position) the playing video belongs to, and which player is in full screen.
 */
public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private StandardGSYVideoPlayer mPlayer;
    private StandardGSYVideoPlayer mFullPlayer;
    private int mPlayPosition = -1;
    private String mPlayTag = "";
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** The list position of the playing video, or -1 when nothing plays. */
    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** The list tag of the playing video, or "" when nothing plays. */
    public String getPlayTag() {
        return mPlayTag;
    }

    /** Kept as asked; the stand-in plays no sound either way. */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    /** Pauses the playing video, e.g. when its screen goes to the background. */
    public static void onPause() {
        StandardGSYVideoPlayer player = instance().mPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Resumes the paused video. */
    public static void onResume() {
        onResume(true);
    }

    /** Resumes the paused video; the stand-in has no position to seek back to. */
    public static void onResume(boolean seek) {
        StandardGSYVideoPlayer player = instance().mPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Stops the playing video and leaves full screen, e.g. when its list goes away. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.mFullPlayer != null) {
            manager.mFullPlayer.exitWindowFullscreen();
        }
        if (manager.mPlayer != null) {
            manager.mPlayer.release();
        }
    }

    /**
     * Leaves full screen when a player of the context's screen is in it.
     *
     * @return whether it left full screen, so that back presses are consumed only then
     */
    public static boolean backFromWindowFull(Context context) {
        if (!isFullState(CommonUtil.scanForActivity(context))) {
            return false;
        }
        instance().mFullPlayer.exitWindowFullscreen();
        return true;
    }

    /** Whether a player of this screen is in full screen. */
    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer full = instance().mFullPlayer;
        return activity != null && full != null
                && CommonUtil.scanForActivity(full.getContext()) == activity;
    }

    /** Called by the stand-in's player when it starts: the one playing before it is released. */
    public void setPlayer(StandardGSYVideoPlayer player, String playTag, int playPosition) {
        if (mPlayer != null && mPlayer != player) {
            mPlayer.release();
        }
        mPlayer = player;
        mPlayTag = playTag == null ? "" : playTag;
        mPlayPosition = playPosition;
    }

    /** Called by the stand-in's player when it is released. */
    public void clearPlayer(StandardGSYVideoPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
            mPlayTag = "";
            mPlayPosition = -1;
        }
    }

    /** Called by the stand-in's player when it enters (non-null) or leaves (null) full screen. */
    public void setFullPlayer(StandardGSYVideoPlayer player) {
        mFullPlayer = player;
    }
}
