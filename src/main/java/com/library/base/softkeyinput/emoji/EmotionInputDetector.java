package com.library.base.softkeyinput.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 软键盘与表情面板的切换
 * <p>
 * The emoji panel takes the keyboard's place at the keyboard's height, so the input bar stays
 * where it is when switching. While switching, the content above is held at its current height
 * until the keyboard or the panel has settled, so the list does not jump.
 * </p>
 */
public class EmotionInputDetector {

    private static final String PREFERENCES = "emotion_input_detector";
    private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";
    /** Used for the panel until a keyboard has been seen and measured once. */
    private static final int DEFAULT_SOFT_INPUT_HEIGHT_DP = 260;
    /**
     * Milliseconds the content stays locked after a switch.
     */
    private static final long UNLOCK_DELAY = 200L;

    private final Context mContext;
    private final Window mWindow;
    private final InputMethodManager mInputManager;
    private final SharedPreferences mPreferences;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    private View mEmotionButton;
    private View mSendButton;
    /** The content's own layout height and weight, kept while it is held at a fixed height. */
    private boolean mContentLocked;
    private int mContentHeight;
    private float mContentWeight;

    EmotionInputDetector(Context context, Window window) {
        mContext = context;
        mWindow = window;
        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity, activity.getWindow());
    }

    /**
     * The button is marked selected while there is text, so its selector can highlight it. It
     * stays clickable: the screen's own click handler decides what an empty send does.
     */
    public EmotionInputDetector bindSendButton(View sendButton) {
        mSendButton = sendButton;
        return this;
    }

    /**
     * Touching the text field while the panel is open brings the keyboard back in its place.
     */
    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        editText.setOnTouchListener((v, event) -> {
            // Acts once per tap, on ACTION_UP, not on each move event.
            if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                switchToSoftInput();
            }
            // False lets the EditText still handle the touch, so it places the cursor and takes
            // focus.
            return false;
        });
        return this;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * The button toggles between the panel and the keyboard, and is selected while the panel
     * shows.
     */
    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        mEmotionButton = emotionButton;
        emotionButton.setOnClickListener(v -> {
            if (isEmotionShown()) {
                switchToSoftInput();
            } else {
                switchToEmotion();
            }
        });
        return this;
    }

    /**
     * Starts with both the keyboard and the panel closed.
     */
    public EmotionInputDetector build() {
        // STATE_HIDDEN stops the keyboard opening by itself when the window gets focus;
        // ADJUST_RESIZE shrinks the window above the keyboard, which the content lock holds steady
        // against.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (mSendButton != null && mEditText != null) {
            // Set once here for text already in the field; the watcher fires only on later
            // changes.
            mSendButton.setSelected(mEditText.length() > 0);
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mSendButton.setSelected(s.length() > 0);
                }
            });
        }
        hideInput();
        return this;
    }

    /**
     * 隐藏软键盘和表情面板
     */
    public void hideInput() {
        hideEmotionLayout();
        hideSoftInput();
    }

    void switchToSoftInput() {
        // Locked before the panel hides, so the space it frees is not filled by the content before
        // the keyboard arrives.
        lockContentHeight();
        hideEmotionLayout();
        showSoftInput();
        // An earlier switch's lock is not taken again, so whichever posted task runs first
        // releases it.
        unlockContentHeightDelayed();
    }

    void switchToEmotion() {
        // Only an open keyboard makes the content jump; without one the panel simply pushes it up.
        boolean keyboardShown = getSoftInputHeight() > 0;
        if (keyboardShown) {
            lockContentHeight();
        }
        showEmotion();
        if (keyboardShown) {
            unlockContentHeightDelayed();
        }
    }

    private boolean isEmotionShown() {
        return mEmotionLayout != null && mEmotionLayout.getVisibility() == View.VISIBLE;
    }

    private void showEmotion() {
        if (mEmotionLayout == null) {
            return;
        }
        // Read before hideSoftInput below, while the keyboard is still open.
        int height = getSoftInputHeight();
        if (height <= 0) {
            // Falls back to the last measured height, then to 260dp in pixels for this screen,
            // e.g. 780px at density 3.
            height = mPreferences.getInt(KEY_SOFT_INPUT_HEIGHT, (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SOFT_INPUT_HEIGHT_DP, mContext.getResources().getDisplayMetrics()));
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
        if (mEmotionButton != null) {
            mEmotionButton.setSelected(true);
        }
    }

    private void hideEmotionLayout() {
        if (mEmotionLayout != null) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (mEmotionButton != null) {
            mEmotionButton.setSelected(false);
        }
    }

    private void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        // Posted so the request runs after focus has been applied; a request made at once may be
        // ignored by the input method.
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    private void hideSoftInput() {
        // Any attached view in the window supplies the token; the decor view serves when no text
        // field is bound.
        View view = mEditText != null ? mEditText : mWindow.getDecorView();
        mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The part of the window the keyboard covers, 0 when it is closed. A measured height is kept,
     * so the panel gets the right height even when opened before the keyboard ever was.
     */
    private int getSoftInputHeight() {
        View decorView = mWindow.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decorView.getRootView().getHeight();
        int height = rootHeight - visible.bottom;
        // Less than a quarter of the window is the navigation bar, not a keyboard.
        if (height <= rootHeight / 4) {
            return 0;
        }
        // apply() updates memory at once and writes to disk in the background, so saving on every
        // check does not block.
        mPreferences.edit().putInt(KEY_SOFT_INPUT_HEIGHT, height).apply();
        return height;
    }

    private void lockContentHeight() {
        // A second lock before release would save the fixed height as the content's own, so it is
        // skipped.
        if (mContentView == null || mContentLocked) {
            return;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        mContentHeight = params.height;
        params.height = mContentView.getHeight();
        // Weight is cleared too, or a LinearLayout would stretch the weighted content past the
        // fixed height.
        if (params instanceof LinearLayout.LayoutParams) {
            mContentWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        mContentLocked = true;
        mContentView.requestLayout();
    }

    /**
     * Gives the content back its own height and weight once the keyboard or the panel has
     * settled.
     */
    private void unlockContentHeightDelayed() {
        if (mContentView == null) {
            return;
        }
        mContentView.postDelayed(() -> {
            // A task posted by an earlier switch may already have released it.
            if (!mContentLocked) {
                return;
            }
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            params.height = mContentHeight;
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = mContentWeight;
            }
            mContentLocked = false;
            mContentView.requestLayout();
        }, UNLOCK_DELAY);
    }
}
