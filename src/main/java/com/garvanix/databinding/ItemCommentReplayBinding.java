/*
 * Wraps the item_comment_replay layout, whose LinearLayout root holds a content TextView and a
 * delete TextView, as final fields. Both inflate overloads end in bind, which looks each child up
 * once and throws if either is absent, so a returned binding never holds a null view.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

/**
 * A view binding class for the layout file R.layout.item_comment_replay
 */
public final class ItemCommentReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The message content
   */
  @NonNull
  public final TextView content;

  /**
   * The delete button
   */
  @NonNull
  public final TextView delete;

  private ItemCommentReplayBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout parameters. The optional
    // addView afterwards keeps the result the inflated row, not the parent.
    View root = inflater.inflate(R.layout.item_comment_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id behind. For example, content
    // found but delete null exits with id equal to R.id.delete.
    missingId: {
      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      return new ItemCommentReplayBinding((LinearLayout) rootView, content, delete);
    }
    // getResourceName turns the int into package:type/entry text so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
