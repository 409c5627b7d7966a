// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this project calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * A video player view that keeps what a player keeps (url, title, state, callback, full screen)
 * and plays nothing: no decoder or renderer is rebuilt here. Starting it goes through preparing to
 * playing at once and reports onPrepared to the callback, as a player does once its video is
 * ready; since nothing plays, the video never ends by itself.
 *
 * <p>Subclasses name their layout in {@link #getLayoutId()}; its views are found by the id names
 * the library's layouts use (start, title, back, fullscreen, layout_top, layout_bottom, loading,
 * thumb, bottom_progressbar, lock_screen), looked up by name because the stand-in has no resources
 * of its own. Each state change calls the matching changeUiTo... method, which subclasses override
 * to show their own controls.
 *
 * <p>Full screen is kept in place: the player marks itself full screen (and hides the status bar
 * when asked) instead of moving into a new window, so it is its own full-window player.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;

    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLoadingProgressBar;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;

    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;

    private String mUrl;
    private String mTitle;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private boolean mThumbPlay;
    private VideoAllCallBack mVideoAllCallBack;
    /** The screen whose status bar full screen hid, to show it again on leaving. */
    private Activity mStatusBarHiddenIn;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** @param fullFlag whether the player starts out as a full-screen player */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Inflates {@link #getLayoutId()} into the player and finds its controls. */
    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findViewByName("start");
        mTitleTextView = findViewByName("title");
        mBackButton = findViewByName("back");
        mFullscreenButton = findViewByName("fullscreen");
        mTopContainer = findViewByName("layout_top");
        mBottomContainer = findViewByName("layout_bottom");
        mLoadingProgressBar = findViewByName("loading");
        mThumbImageViewLayout = findViewByName("thumb");
        mBottomProgressBar = findViewByName("bottom_progressbar");
        mLockScreen = findViewByName("lock_screen");

        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mThumbPlay && mCurrentState == CURRENT_STATE_NORMAL) {
                    startPlayLogic();
                } else {
                    onClickUiToggle();
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(v -> exitWindowFullscreen());
        }
        setOnClickListener(v -> onClickUiToggle());
    }

    /** The player's layout; 0 (the stand-in ships none) leaves the player without controls. */
    public int getLayoutId() {
        // The library's standard player returns its own bundled layout here; this stub returns 0,
        // so nothing is inflated and every control field stays null unless a subclass names a
        // layout.
        return 0;
    }

    /**
     * Sets a video up and puts the player in its idle state. The same video, set up again while
     * it plays (a list row bound again), keeps playing.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas the library uses it to cache the video while it
        // plays.
        boolean samePlaying = TextUtils.equals(url, mUrl) && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PREPARING);
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        if (samePlaying) {
            return;
        }
        GSYVideoManager.instance().clearPlayer(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The cover shown in the thumb layout before the video plays; null keeps the layout's own. */
    public void setThumbImageView(View view) {
        if (view == null || mThumbImageViewLayout == null) {
            return;
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Starts the video: the one playing elsewhere is released, the player prepares, reports
     * onPrepared and plays. A player with no url goes to the error state instead.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setPlayer(this, mPlayTag, mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPARING);
        if (mVideoAllCallBack != null) {
            // onPrepared is called synchronously inside this method, unlike the library, where it
            // arrives later from the media player once preparing finishes.
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Pauses a playing video. */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Plays a paused video on. */
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops the video and goes back to the idle state. */
    public void release() {
        GSYVideoManager.instance().clearPlayer(this);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** One of the CURRENT_STATE_ values. */
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Enters full screen and reports onEnterFullscreen with the title.
     *
     * @param actionBar whether to hide the action bar; the stand-in's screens have none to hide
     * @param statusBar whether to hide the status bar while in full screen
     * @return the full-screen player, which is this one
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        mIfCurrentIsFullscreen = true;
        Activity activity = CommonUtil.scanForActivity(context);
        if (statusBar && activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarHiddenIn = activity;
        }
        GSYVideoManager.instance().setFullPlayer(this);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Leaves full screen, if in it, and reports onQuitFullscreen with the title. */
    public void exitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        if (mStatusBarHiddenIn != null) {
            mStatusBarHiddenIn.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarHiddenIn = null;
        }
        GSYVideoManager.instance().setFullPlayer(null);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The player in use: full screen is kept in place, so always this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** The full-screen player, which is this one while in full screen; null otherwise. */
    public StandardGSYVideoPlayer getFullWindowPlayer() {
        return mIfCurrentIsFullscreen ? this : null;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** A tap on the player: shows the controls while they are hidden, hides them otherwise. */
    protected void onClickUiToggle() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE) {
            setViewShowState(mTopContainer, View.INVISIBLE);
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    /** The stand-in ships no icons, so the start button only marks playing as activated. */
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setActivated(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    protected void changeUiToNormal() {
        setControls(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setControls(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setControls(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    /** Buffering, which the stand-in never does since it loads nothing. */
    protected void changeUiToPlayingBufferingShow() {
        setControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setControls(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setControls(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    /** Sets a control's visibility; a control the layout lacks (null) is skipped. */
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setControls(int top, int bottom, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? View.VISIBLE : View.GONE);
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPARING:
                break;
            default:
                startPlayLogic();
        }
    }

    private void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_PREPARING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                changeUiToNormal();
        }
    }

    private <V extends View> V findViewByName(String idName) {
        // The library finds its controls through its own R.id constants. Here each id is looked up
        // by name in the app's package, and a name the app doesn't define gives 0 and so a null
        // control.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }
}
