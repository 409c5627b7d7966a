package com.library.base.softkeyinput.emoji;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * {@link EmotionInputDetector} for an input bar in a dialog: the same switching, on the dialog's
 * own window, and opened from outside with {@link #showSoftInputPan()} or
 * {@link #showEmotionLayout()} once the dialog shows. The bind methods return this type so the
 * chain can go on to {@link #bindInputBar(View)}.
 */
public class EmotionInputDialogDetector extends EmotionInputDetector {

    private EmotionInputDialogDetector(Dialog dialog) {
        // The dialog's window, not the activity's, so the soft input mode and keyboard checks
        // apply to the dialog.
        super(dialog.getContext(), dialog.getWindow());
    }

    public static EmotionInputDialogDetector with(Dialog dialog) {
        return new EmotionInputDialogDetector(dialog);
    }

    /**
     * A tap on the bar outside its buttons, e.g. beside a short text field, opens the keyboard.
     */
    public EmotionInputDialogDetector bindInputBar(View inputBar) {
        // A tap on the text field itself goes to the field, not to this listener.
        inputBar.setOnClickListener(v -> showSoftInputPan());
        return this;
    }

    @Override
    public EmotionInputDialogDetector bindSendButton(View sendButton) {
        super.bindSendButton(sendButton);
        return this;
    }

    @Override
    public EmotionInputDialogDetector bindToEditText(EditText editText) {
        super.bindToEditText(editText);
        return this;
    }

    @Override
    public EmotionInputDialogDetector setEmotionView(View emotionView) {
        super.setEmotionView(emotionView);
        return this;
    }

    @Override
    public EmotionInputDialogDetector bindToContent(View contentView) {
        super.bindToContent(contentView);
        return this;
    }

    @Override
    public EmotionInputDialogDetector bindToEmotionButton(View emotionButton) {
        super.bindToEmotionButton(emotionButton);
        return this;
    }

    @Override
    public EmotionInputDialogDetector build() {
        // Call this before showSoftInputPan or showEmotionLayout; it sets the window mode and
        // closes both.
        super.build();
        return this;
    }

    /**
     * 显示软键盘, 关闭表情面板
     */
    public void showSoftInputPan() {
        switchToSoftInput();
    }

    /**
     * 显示表情面板, 关闭软键盘
     */
    public void showEmotionLayout() {
        switchToEmotion();
    }
}
