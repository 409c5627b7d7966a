/*
 * Connects an EmojiInputDialog to its views. The constructor resolves each annotated field from
 * the given source view, failing if a required view is absent or of the wrong type. It also routes
 * clicks on send and touch_view to onViewClicked. unbind reverses this by nulling the fields and
 * detaching both click listeners, and it may be called only once.
 */
package com.garvanix.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.base.R;
import com.library.base.softkeyinput.emoji.EmojiPanLayout;

public class EmojiInputDialog_ViewBinding implements Unbinder {
  private EmojiInputDialog target;

  /**
   * Kept only so that unbind can remove the listener; the same view is also stored in target.send.
   */
  private View sendButtonView;

  private View touchView;

  @UiThread
  public EmojiInputDialog_ViewBinding(EmojiInputDialog target) {
    // The one-argument form searches the decor view of the dialog's window, so the dialog's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiInputDialog_ViewBinding(final EmojiInputDialog target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.mInputBar = Utils.findRequiredView(source, com.garvanix.R.id.input_bar, "field 'mInputBar'");
    target.commentEdit = Utils.findRequiredViewAsType(source, com.bjcscn.garvanix.R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.emojiSwitch = Utils.findRequiredViewAsType(source, com.bjcscn.garvanix.R.id.emoji_switch, "field 'emojiSwitch'", ImageView.class);
    target.mEmojiPanLayout = Utils.findRequiredViewAsType(source, com.bjcscn.garvanix.R.id.emoji, "field 'mEmojiPanLayout'", EmojiPanLayout.class);
    view = Utils.findRequiredView(source, com.bjcscn.garvanix.R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, com.bjcscn.garvanix.R.id.send, "field 'send'", TextView.class);
    sendButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession after the first, so a
    // double tap on send does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, com.garvanix.R.id.touch_view, "method 'onViewClicked'");
    touchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiInputDialog target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.mInputBar = null;
    target.commentEdit = null;
    target.emojiSwitch = null;
    target.mEmojiPanLayout = null;
    target.send = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    touchView.setOnClickListener(null);
    touchView = null;
  }
}
