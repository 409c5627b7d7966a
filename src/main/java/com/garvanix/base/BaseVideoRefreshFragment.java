package com.garvanix.base;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带视频播放器的详情页基类: a RefreshFragment whose screen plays a video. The screen names its
 * player and options and calls initVideoBuilderMode once its data is in; from then on the player
 * pauses, resumes and is released with the fragment, and a back press first leaves full screen.
 * The player reports to the screen, which overrides the reports it needs.
 */
public abstract class BaseVideoRefreshFragment<T extends StandardGSYVideoPlayer, DATA> extends RefreshFragment<DATA>
        implements VideoAllCallBack {

    /**
     * The fragment is both the controller's owner and its callback, so the player's reports reach
     * this screen's VideoAllCallBack methods. Until initVideoBuilderMode, every lifecycle call
     * below leaves the player alone.
     */
    private final VideoDetailController<T> mVideo = new VideoDetailController<T>(this, this) {
        @Override
        T player() {
            return getGSYVideoPlayer();
        }

        @Override
        GSYVideoOptionBuilder optionBuilder() {
            return getGSYVideoOptionBuilder();
        }

        @Override
        void onFullScreen() {
            clickForFullScreen();
        }

        @Override
        boolean rotateAuto() {
            return getDetailOrientationRotateAuto();
        }
    };

    /** The screen's player, from its view. */
    public abstract T getGSYVideoPlayer();

    /** The video to play and how; read when initVideoBuilderMode is called. */
    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called once the player went full screen, e.g. to hide the full-screen player's title. */
    public abstract void clickForFullScreen();

    /**
     * Whether turning the device while the video plays takes it into full screen and out again.
     */
    public boolean getDetailOrientationRotateAuto() {
        // By default the video follows the device's turn; a screen that must keep its orientation
        // overrides this.
        return true;
    }

    /**
     * Sets the screen's options up on its player; the screen starts playing afterwards.
     */
    public void initVideoBuilderMode() {
        mVideo.setUp();
    }

    @Override
    public void onPause() {
        // Pauses before the fragment's own pause and resumes after its own resume, so the player's
        // state follows the fragment's.
        mVideo.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideo.resume();
    }

    @Override
    public void onDestroyView() {
        // Released before super, while the view, which getGSYVideoPlayer reads the player from, is
        // still there.
        mVideo.release();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // A back press in full screen only leaves full screen; otherwise the fragment handles it
        // as usual.
        return mVideo.backFromFull() || super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVideo.onConfigurationChanged(newConfig);
    }

    /**
     * These are empty so a screen overrides only the reports it needs.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
