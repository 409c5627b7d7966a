/*
 * Wires four chat-bar views to LiveCommentFragment.onViewClick when the fragment's view is bound,
 * and takes that wiring down again in unbind. The constructor looks each id up in the inflated
 * layout, keeps the view and gives it a debouncing listener. unbind must run only once, after the
 * constructor, and it clears the target before the views.
 */
package com.garvanix.fragment.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Binds the chat bar of LiveCommentFragment (emoji switch, gift, send and the input field) to
 * onViewClick. Each view is stored only so that unbind can detach its listener.
 */
public final class LiveCommentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private LiveCommentFragment target;

  private View emojiSwitchView;

  private View giftView;

  private View sendView;

  private View commentEditView;

  public LiveCommentFragment_ViewBinding(LiveCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emoji_switch, "method 'onViewClick'");
    emojiSwitchView = view;
    // The listeners capture the constructor's target parameter, not this field, so clearing the
    // field does not silence them; only detaching them in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onViewClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_edit, "method 'onViewClick'");
    commentEditView = view;
    // The input field is bound like the buttons, so onViewClick also receives taps on
    // R.id.comment_edit and must handle that id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    emojiSwitchView.setOnClickListener(null);
    emojiSwitchView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
  }
}
