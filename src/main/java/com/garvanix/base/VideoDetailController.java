package com.garvanix.base;

import android.content.res.Configuration;
import android.view.View;

import com.library.base.fragments.BaseFragment;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of a detail screen, kept in step with its fragment. BaseVideoRefreshFragment and
 * BaseVideoUnPageFragment sit on different bases, so both hand their player to this one place: it
 * sets the player up with the screen's options, opens full screen from the player's button, pauses
 * and resumes with the fragment, releases the player with the fragment's view, and leaves full
 * screen on back.
 *
 * <p>Until the screen has set its player up (its data may still be loading) the lifecycle calls
 * leave the player alone, since the screen's getGSYVideoPlayer may not be ready to answer.
 */
abstract class VideoDetailController<T extends StandardGSYVideoPlayer> {

    private final BaseFragment mFragment;
    private final VideoAllCallBack mCallBack;
    /**
     * Set only by a setUp that reached a player and options, so before that the lifecycle calls
     * never ask player().
     */
    private boolean mSetUp = false;

    VideoDetailController(BaseFragment fragment, VideoAllCallBack callBack) {
        mFragment = fragment;
        mCallBack = callBack;
    }

    abstract T player();

    abstract GSYVideoOptionBuilder optionBuilder();

    /** Called after the player went full screen from its button or the device's turn. */
    abstract void onFullScreen();

    /** Whether turning the device while the video plays takes it into or out of full screen. */
    abstract boolean rotateAuto();

    /**
     * Builds the screen's options onto its player, reporting to the screen, and makes the player's
     * full-screen button work. A screen with no options yet leaves the player as it is.
     */
    void setUp() {
        T player = player();
        GSYVideoOptionBuilder builder = optionBuilder();
        if (player == null || builder == null) {
            return;
        }
        View fullscreenButton = player.getFullscreenButton();
        if (fullscreenButton != null) {
            // This replaces the button's click listener, so every entry to full screen goes
            // through showFull and the screen hears of it.
            fullscreenButton.setOnClickListener(v -> showFull());
        }
        // The callback is set before build, so build applies it to the player with the other
        // options.
        builder.setVideoAllCallBack(mCallBack).build(player);
        mSetUp = true;
    }

    void pause() {
        if (mSetUp) {
            // Goes through getCurrentPlayer, the player actually showing, which may be the
            // full-screen one.
            player().getCurrentPlayer().onVideoPause();
        }
    }

    void resume() {
        if (mSetUp) {
            player().getCurrentPlayer().onVideoResume();
        }
    }

    /**
     * @return whether the back press only took the player out of full screen
     */
    boolean backFromFull() {
        if (!mSetUp) {
            return false;
        }
        T player = player();
        if (!player.isIfCurrentIsFullscreen()) {
            return false;
        }
        player.exitWindowFullscreen();
        return true;
    }

    /**
     * Stops the video as the fragment's view goes; a view made again is set up anew by the screen.
     */
    void release() {
        if (!mSetUp) {
            return;
        }
        // Cleared first, so a later back press or device turn leaves the released player alone
        // until setUp runs again.
        mSetUp = false;
        T player = player();
        // Full screen is left first, as the full-screen player was opened on the activity, not in
        // the view going away.
        player.exitWindowFullscreen();
        player.getCurrentPlayer().release();
    }

    /**
     * Turning the device to landscape while the video plays opens full screen, and back to
     * portrait leaves it, on screens that allow it.
     */
    void onConfigurationChanged(Configuration newConfig) {
        if (!mSetUp || !rotateAuto()) {
            return;
        }
        T player = player();
        // Only a playing video follows the device's turn; a paused or finished one keeps its size.
        if (player.getCurrentPlayer().getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
            return;
        }
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape && !player.isIfCurrentIsFullscreen()) {
            showFull();
        } else if (!landscape && player.isIfCurrentIsFullscreen()) {
            player.exitWindowFullscreen();
        }
    }

    private void showFull() {
        // The two true arguments are the library's actionBar and statusBar flags.
        player().startWindowFullscreen(mFragment.requireActivity(), true, true);
        // The screen is told only once the player is in full screen, so it can change the
        // full-screen player.
        onFullScreen();
    }
}
