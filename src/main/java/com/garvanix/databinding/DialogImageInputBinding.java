/*
 * Binds the views of the dialog_image_input layout to typed final fields: the comment editor, a
 * grid, gift and switch images, and the send and touch text views. inflate creates the tree and
 * delegates to bind. bind checks eight required children in order and builds the binding only if
 * each exists. If a lookup fails, the id of the first missing child is reported by name in a
 * NullPointerException, so any renamed or removed view in the layout fails here, at bind time.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class DialogImageInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView emojiSwitch;

  @NonNull
  public final ImageView gift;

  /**
   * Grid found under the gridview id. Its contents are not set by this class.
   */
  @NonNull
  public final GridView gridview;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView touchView;

  private DialogImageInputBinding(@NonNull FrameLayout rootView, @NonNull EditText commentEdit,
      @NonNull LinearLayout content, @NonNull ImageView emojiSwitch, @NonNull ImageView gift,
      @NonNull GridView gridview, @NonNull LinearLayout inputBar, @NonNull TextView send,
      @NonNull TextView touchView) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.content = content;
    this.emojiSwitch = emojiSwitch;
    this.gift = gift;
    this.gridview = gridview;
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
  public static DialogImageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns an unattached tree; adding getRoot() to a parent is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment, when asked for, is done by addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageInputBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and falls through to the throw with id
    // still set to the lookup that failed.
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

      id = com.bjcscn.garvanix.R.id.emoji_switch;
      ImageView emojiSwitch = rootView.findViewById(id);
      if (emojiSwitch == null) {
        break missingId;
      }

      // Looked up after emoji_switch, so when both are absent only emoji_switch is reported.
      id = R.id.gift;
      ImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.gridview;
      GridView gridview = rootView.findViewById(id);
      if (gridview == null) {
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

      // All eight children were found, so every public field is non-null; the root must be a
      // FrameLayout, or the cast throws ClassCastException.
      return new DialogImageInputBinding((FrameLayout) rootView, commentEdit, content, emojiSwitch,
          gift, gridview, inputBar, send, touchView);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
