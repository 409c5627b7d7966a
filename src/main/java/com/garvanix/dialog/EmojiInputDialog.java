/*
 * Shows a full-screen, undimmed comment input dialog with a text field, a send button and an emoji
 * panel that can take the place of the soft keyboard. onCreate inflates the layout, binds the
 * annotated views, makes the window transparent and hands the views to an
 * EmotionInputDialogDetector, which switches between keyboard and panel. show(int) then opens one
 * of the two after a short delay. Text passed to setContent is kept in contentText so it survives
 * being set before onCreate. Pressing send dismisses the dialog and passes the trimmed text to the
 * registered ISendClickLister.
 */
package com.garvanix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bjcscn.garvanix.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.library.base.softkeyinput.emoji.EmojiPanLayout;
import com.library.base.softkeyinput.emoji.EmotionInputDialogDetector;

public class EmojiInputDialog extends Dialog {
    private EmotionInputDialogDetector dialogDetector;
    private ISendClickLister mListener;
    @BindView(R.id.emoji_switch)
    ImageView emojiSwitch;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.emoji)
    EmojiPanLayout mEmojiPanLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(com.library.base.R.id.content)
    View content;
    @BindView(com.garvanix.R.id.input_bar)
    View mInputBar;
    /**
     * Text to place in commentEdit; stored so that a setContent call made before onCreate is
     * applied once the view exists.
     */
    private String contentText = null;

    public EmojiInputDialog(Context context) {
        super(context, com.garvanix.R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(com.garvanix.R.layout.dialog_emoji_input, null);
        view.setFitsSystemWindows(true);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Must come after setContentView, since the annotated fields are looked up in the dialog's
        // window and every later step dereferences them.
        ButterKnife.bind(this, this);
        setTransparentForWindow();
        commentEdit.setText(contentText);
        dialogDetector =
                EmotionInputDialogDetector.with(this).bindSendButton(send).bindToEditText(commentEdit).bindInputBar(mInputBar)
                        .setEmotionView(mEmojiPanLayout).bindToContent(content).bindToEmotionButton(emojiSwitch).build();
        mEmojiPanLayout.setEdit(commentEdit);
        mEmojiPanLayout.setUseSystemDefault(true);
    }

    /**
     * show() runs first because the first show triggers onCreate, which creates dialogDetector.
     * Type 0 opens the soft keyboard, 1 opens the emoji panel, and any other value opens neither;
     * either action is posted on commentEdit to run 200 ms later.
     */
    public void show(int type) {
        show();
        switch (type) {
            case 0:
                commentEdit.postDelayed(() -> dialogDetector.showSoftInputPan(), 200);
                break;
            case 1:
                commentEdit.postDelayed(() -> dialogDetector.showEmotionLayout(), 200);
                break;
        }
        // Re-registered on every show, replacing any earlier listener, so the keyboard is hidden
        // however the dialog is dismissed.
        setOnDismissListener((dialog) -> {
            KeyboardUtils.hideSoftInput(content);
        });
    }

    @OnClick({com.garvanix.R.id.touch_view, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dismissing before reporting leaves commentEdit's contents intact, so the listener
            // still reads them; for example, "  hi " is delivered as "hi".
            case R.id.send:
                KeyboardUtils.hideSoftInput(commentEdit);
                dismiss();
                if (mListener != null) {
                    mListener.onSend(commentEdit.getText().toString().trim());
                }
                break;
            // A tap on touch_view closes the dialog without calling the listener.
            case com.garvanix.R.id.touch_view:
                KeyboardUtils.hideSoftInput(emojiSwitch);
                dismiss();
                break;
        }
    }

    public void setContent(String content) {
        this.contentText = content;
        if (commentEdit != null)
            commentEdit.setText(content);
    }

    /**
     * Takes effect only once onCreate has bound commentEdit; unlike setContent, a hint set earlier
     * is not kept.
     */
    public void setHint(String hint) {
        if (commentEdit != null)
            commentEdit.setHint(hint);
    }


    public void setListener(ISendClickLister mListener) {
        this.mListener = mListener;
    }

    public interface ISendClickLister {
        void onSend(String content);
    }

    /**
     * 使window透明
     */
    public void setTransparentForWindow() {
        // -1 is MATCH_PARENT for both width and height, and a dim amount of 0 leaves the content
        // behind the dialog unshaded.
        getWindow().setLayout(-1, -1);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setDimAmount(0f);
        // From Lollipop on, the status bar is drawn transparent and the layout extends beneath it.
        // On KitKat the translucent status flag is used instead, and older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
