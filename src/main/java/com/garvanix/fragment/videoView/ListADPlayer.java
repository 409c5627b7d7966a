/*
 * A list-item video player built on StandardGSYVideoPlayer that adds a replay panel, a cover view
 * and an optional tap callback to the base controls. The base class runs playback and calls the
 * changeUiTo* hooks on each state change. Each hook here sets the visibility of the controls it
 * touches, and several then refresh the start button through updateStartImage. The extra views are
 * looked up once in init from the layout given by getLayoutId, so that layout must contain the
 * replay_layout, replay and covers ids.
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

public class ListADPlayer extends StandardGSYVideoPlayer {
    private View replyContainer;
    private View replay;
    private View cover;
    /**
     * Public holder built around the cover view in init; it stays null until init has run.
     */
    public FragmentViewHolder holder;
    /**
     * Optional; while it is null, a tap toggle does only the base behaviour.
     */
    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
       this.mListener = listener;
    }

    @Override
    protected void init(Context context) {
        // super.init builds the base player's views from getLayoutId, so the lookups below only
        // find the views after it returns.
        super.init(context);
        replyContainer = findViewById(R.id.replay_layout);
        replay = findViewById(R.id.replay);
        cover = findViewById(R.id.covers);
        holder = new FragmentViewHolder(cover);
    }


    @Override
    protected void onClickUiToggle() {
        // The base toggle runs first, so the listener sees the controls already shown or hidden;
        // this player is passed as the clicked view.
        super.onClickUiToggle();
        if (mListener != null) {
            mListener.onClick(this);
        }
    }

    @Override
    protected void updateStartImage() {
        // An ENPlayView animates over 500 ms; it plays only in the playing state, and the error
        // branch and every other state both call pause().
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
            // A plain ImageView shows ic_pause only while playing and ic_video_play in the error,
            // pause and remaining states, but not in auto-complete.
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_video_play);
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                // On auto-complete the image is left unchanged and a tap on the replay view is
                // forwarded to the start button, so replay reuses the start logic; this wiring
                // happens only when the start button is an ImageView.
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
        // Does not call super: every control is set here, showing the thumbnail and cover and
        // removing the replay panel.
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        // The lock button shows only when fullscreen and locking are both on; otherwise it is
        // GONE.
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(replyContainer, GONE);

        setViewShowState(cover, View.VISIBLE);

        updateStartImage();

        // Resets the loading animation only when the loading view is an ENDownloadView; any other
        // progress view is left as it is.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        // Keeps the base playing layout, then hides the replay panel and cover so they stay off
        // the video.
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
        // super runs first and the settings below are applied after it, so for these controls
        // these values take effect.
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
        // Fullscreen shows the replay panel and hides the cover; inline it is the reverse. For
        // example, with mIfCurrentIsFullscreen false the replay panel is INVISIBLE but keeps its
        // space, and the cover is VISIBLE.
        setViewShowState(replyContainer, mIfCurrentIsFullscreen ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(cover, mIfCurrentIsFullscreen ? View.INVISIBLE : View.VISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        // Runs last so the start button reflects the completed state; for an ImageView this is
        // where the replay tap gets wired.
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
            // Starts the animation only when getCurrentState() returns 0; in any other state it is
            // left untouched.
            if (progressBar.getCurrentState() == 0) {
                progressBar.start();
            }
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // Unlike the preparing state, the replay panel and cover are not touched here and keep
        // whatever visibility the previous state gave them.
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
        // Hides the thumbnail, cover and replay panel and shows the start button; updateStartImage
        // then picks the error image.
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

    /**
     * fullFlag is handed unchanged to the base constructor.
     */
    public ListADPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListADPlayer(Context context) {
        super(context);
    }

    public ListADPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This layout is the one the base player builds in init; it must define the replay_layout,
        // replay and covers views looked up there.
        return R.layout.ad_video_layout_list;
    }

}
