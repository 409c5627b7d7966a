/*
 * A list-item video player on top of StandardGSYVideoPlayer that layers a replay panel and a cover
 * view over the base controls and has no tap callback. The base player decides the playback state
 * and calls the changeUiTo* overrides below. These overrides show or hide both the base controls
 * and the extra views, and most of them finish with updateStartImage so the start button matches
 * the state. The replay and cover views come from video_layout_list and are found once in init,
 * after the base views exist.
 */
package com.garvanix.fragment.videoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.library.base.fragments.FragmentViewHolder;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garvanix.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class ListVideoPlayer extends StandardGSYVideoPlayer {
    private View replyContainer;
    private View replay;
    private View cover;
    /**
     * Public holder wrapping the cover view; it is assigned in init and is null before that.
     */
    public FragmentViewHolder holder;

    @Override
    protected void init(Context context) {
        // The base init must come first; it builds the views from getLayoutId that the
        // findViewById calls below depend on.
        super.init(context);
        replyContainer = findViewById(R.id.replay_layout);
        replay = findViewById(R.id.replay);
        cover = findViewById(R.id.covers);
        holder = new FragmentViewHolder(cover);
    }



    @Override
    protected void updateStartImage() {
        // With an ENPlayView start button, play() runs only in the playing state, and pause() runs
        // in error and all other states, animated over 500 ms.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView imageView = (ENPlayView) mStartButton;
            imageView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.pause();
            } else {
                imageView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            // With a plain ImageView, the pause drawable appears only while playing; error, pause
            // and the remaining states get the play drawable.
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_video_play);
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                // Auto-complete keeps the current image and instead makes a tap on the replay view
                // click the start button. This only happens for an ImageView start button, and the
                // listener is set again on each such call.
                replay.setOnClickListener(view -> mStartButton.performClick());
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                imageView.setImageResource(R.drawable.ic_video_play);
            } else {
                imageView.setImageResource(R.drawable.ic_video_play);
            }
        }

    }

    @Override
    protected void changeUiToNormal() {
        // Sets all controls itself without super: the thumbnail and cover are shown and the replay
        // panel is removed from layout.
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        // The lock button is VISIBLE only in fullscreen with mNeedLockFull set, and GONE
        // otherwise.
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(replyContainer, GONE);

        setViewShowState(cover, View.VISIBLE);

        updateStartImage();

        // Only an ENDownloadView has its animation reset; other loading views are not changed.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        // After the base playing layout is applied, the replay panel and cover are removed so the
        // video is not hidden.
        super.changeUiToPlayingShow();
        setViewShowState(replyContainer, GONE);
        setViewShowState(cover, GONE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(replyContainer, GONE);
        setViewShowState(cover, GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        // The base completion layout is applied first and then the settings below are applied
        // after it.
        super.changeUiToCompleteShow();
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        // The two views swap with the fullscreen flag. In fullscreen the replay panel is VISIBLE
        // and the cover INVISIBLE; inline it is the other way round.
        setViewShowState(replyContainer, mIfCurrentIsFullscreen ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(cover, mIfCurrentIsFullscreen ? View.INVISIBLE : View.VISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        // Called after the visibility changes so an ImageView start button gets its replay tap
        // wired for auto-complete.
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(replyContainer, GONE);
        setViewShowState(cover, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView progressBar = (ENDownloadView) mLoadingProgressBar;
            // The download animation starts only when getCurrentState() returns 0; other states
            // leave it running or stopped as they are.
            if (progressBar.getCurrentState() == 0) {
                progressBar.start();
            }
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // The replay panel and cover are left alone here, so they keep the visibility set by the
        // previous state.
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView progressBar = (ENDownloadView) mLoadingProgressBar;
            if (progressBar.getCurrentState() == 0) {
                progressBar.start();
            }
        }
    }

    @Override
    protected void changeUiToError() {
        // The error layout hides the thumbnail, cover and replay panel, shows the start button and
        // bottom bar, then refreshes the start image for the error state.
        Debuger.printfLog("changeUiToError");
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(replyContainer, GONE);
        setViewShowState(cover, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    public ListVideoPlayer(Context context, Boolean fullFlag) {
        // The fullFlag value goes straight to the base constructor.
        super(context, fullFlag);
    }

    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The base player builds its views from this layout in init; it must define replay_layout,
        // replay and covers for the lookups there.
        return R.layout.video_layout_list;
    }

}
