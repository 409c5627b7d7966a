/*
 * Shows a paged grid of emoji with a dot indicator and writes the chosen emoji into an attached
 * EditText. init builds a ViewPager backed by PagerEmojiAdapter, which reports taps back through
 * this view's EmojiInputListener methods, and places a CircleIndicator at the bottom centre. Each
 * time the size changes, onLayout divides the view size by the emoji cell size to tell the adapter
 * how many columns and rows fit on a page, then rebinds the indicator. Taps do nothing until
 * setEdit is called, because both callbacks return early while no field is attached.
 */
package com.library.base.softkeyinput.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.library.base.R;
import com.library.base.widget.CircleIndicator;

import io.github.rockerhieu.emojicon.EmojiconHandler;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiPanLayout extends FrameLayout implements EmojiInputListener {

    /**
     * This is static, so every new instance overwrites it from resources in its constructor.
     * onLayout uses it as a divisor.
     */
    private static int EMOJI_WIDTH;
    private static int EMOJI_HEIGHT;

    private ViewPager mPager;

    private EditText mEdit;

    private PagerEmojiAdapter mPagerEmojiAdapter;

    private CircleIndicator mIndicator;

    private boolean mUseSystemDefault;

    public EmojiPanLayout(Context context) {
        this(context, null);
    }

    public EmojiPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiPanLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        EMOJI_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.space_emoji_width);
        EMOJI_HEIGHT = context.getResources().getDimensionPixelSize(R.dimen.tspace_emoji_height);
        init();
    }

    public EmojiPanLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        EMOJI_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.space_emoji_width);
        EMOJI_HEIGHT = context.getResources().getDimensionPixelSize(R.dimen.tspace_emoji_height);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int height = getHeight();
            int width = getWidth();
            // Integer division rounds down. For example, a 1080 px width with 120 px cells gives 9
            // columns, and a zero width gives 0.
            int columnCount = width / EMOJI_WIDTH;
            int rowCount = height / EMOJI_HEIGHT;
            mPagerEmojiAdapter.setSpanAndRow(columnCount, rowCount);
            mIndicator.invalidate();
            // Rebinds the indicator to the pager after the adapter's grid has been changed by
            // setSpanAndRow.
            mIndicator.setViewPager(mPager);
        }
    }

    private void init() {
        mPager = new ViewPager(getContext());
        mPagerEmojiAdapter = new PagerEmojiAdapter(getContext(), false, this);
        mPager.setAdapter(mPagerEmojiAdapter);
        mIndicator = new CircleIndicator(getContext());
        mIndicator.setViewPager(mPager);
        mIndicator.setEnabled(false);
        addView(mPager, generateDefaultLayoutParams());
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        param.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.space_normal);
        addView(mIndicator, param);
    }


    public void setEdit(EditText edit) {
        mEdit = edit;
    }

    @Override
    public void onEmojiClick(Emojicon emojicon) {

        if (mEdit == null) {
            return;
        }

        // Taking the min and max puts a backward selection in order, so the delete range stays
        // valid. Both values are -1 when the field reports no selection, and that case is handled
        // below.
        int selectionStart = Math.min(mEdit.getSelectionStart(), mEdit.getSelectionEnd());
        int selectionEnd = Math.max(mEdit.getSelectionStart(), mEdit.getSelectionEnd());
        final int size = (int) mEdit.getTextSize();
        CharSequence emojiSpan;
        // In system-default mode the raw emoji text is inserted. Otherwise EmojiconHandler adds
        // spans sized to the field's text size.
        if (mUseSystemDefault) {
            emojiSpan = emojicon.getEmoji();
        } else {
            SpannableString luckMoneySpanData = new SpannableString(emojicon.getEmoji());
            EmojiconHandler.addEmojis(getContext(), luckMoneySpanData, size, 1, size);
            emojiSpan = luckMoneySpanData;
        }

        // With no cursor the emoji is appended at the end. Otherwise the selected text is replaced
        // and the cursor moves just past the emoji: a start of 3 with a two-char emoji leaves the
        // cursor at 5.
        if (selectionStart < 0) {
            mEdit.append(emojiSpan);
        } else {
            mEdit.getText().delete(selectionStart, selectionEnd);
            mEdit.getText().insert(selectionStart, emojiSpan);
            mEdit.setSelection(selectionStart + emojiSpan.length());
        }
    }

    @Override
    public void onBackClick() {
        if (mEdit == null) {
            return;
        }
        // 模拟软键盘的删除键
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        // Sending the key event lets the EditText handle the deletion as it would a delete key
        // from the soft keyboard.
        mEdit.dispatchKeyEvent(event);
    }

    /**
     * The flag is read on every tap, so a change applies only to emoji inserted afterwards.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }
}
