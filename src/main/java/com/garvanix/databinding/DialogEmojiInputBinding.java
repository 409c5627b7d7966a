/*
 * Binds the views of the dialog_emoji_input layout to typed final fields, so callers reach the
 * comment editor, emoji panel and buttons without looking them up again. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required child by id in a
 * fixed order. The first child it cannot find aborts the binding with a NullPointerException.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.softkeyinput.emoji.EmojiPanLayout;
import com.garvanix.R;

public final class DialogEmojiInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EmojiPanLayout emoji;

  @NonNull
  public final ImageView emojiSwitch;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView touchView;

  private DialogEmojiInputBinding(@NonNull FrameLayout rootView, @NonNull EditText commentEdit,
      @NonNull LinearLayout content, @NonNull EmojiPanLayout emoji, @NonNull ImageView emojiSwitch,
      @NonNull LinearLayout inputBar, @NonNull TextView send, @NonNull TextView touchView) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.content = content;
    this.emoji = emoji;
    this.emojiSwitch = emojiSwitch;
    this.inputBar = inputBar;
    this.send = send;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the add
    // happens explicitly below. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_emoji_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if comment_edit, content and emoji are found, a missing emoji_switch is the id
    // reported.
    missingId: {
      id = com.bjcscn.garvanix.R.id.comment_edit;
      EditText commentEdit = rootView.findViewById(id);
      if (commentEdit == null) {
        break missingId;
      }

      id = com.library.base.R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.emoji;
      EmojiPanLayout emoji = rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.emoji_switch;
      ImageView emojiSwitch = rootView.findViewById(id);
      if (emojiSwitch == null) {
        break missingId;
      }

      id = R.id.input_bar;
      LinearLayout inputBar = rootView.findViewById(id);
      if (inputBar == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.touch_view;
      TextView touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new DialogEmojiInputBinding((FrameLayout) rootView, commentEdit, content, emoji,
          emojiSwitch, inputBar, send, touchView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
