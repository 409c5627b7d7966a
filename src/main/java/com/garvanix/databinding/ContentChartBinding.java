/*
 * Gives typed access to the six required views of the content_chart layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and hand its root to bind, the sole caller
 * of the private constructor. bind finds each view by id in order and throws NullPointerException
 * naming the first one that is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.library.base.softkeyinput.emoji.EmojiPanLayout;
import com.garvanix.R;

public final class ContentChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEdit;

  /**
   * Typed as EmojiPanLayout, so the view under id emoji must be that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EmojiPanLayout emoji;

  @NonNull
  public final ImageView emojiSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView send;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentChartBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEdit,
      @NonNull EmojiPanLayout emoji, @NonNull ImageView emojiSwitch,
      @NonNull RecyclerView recyclerView, @NonNull TextView send,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.emoji = emoji;
    this.emojiSwitch = emojiSwitch;
    this.recyclerView = recyclerView;
    this.send = send;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root has no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The parent only supplies layout params, and
    // addView below adds the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On the first null lookup the break skips the constructor call with id still naming that
    // view. For example, if comment_edit and emoji exist but emoji_switch does not, the error
    // names emoji_switch and the last three lookups never run.
    missingId: {
      id = com.bjcscn.garvanix.R.id.comment_edit;
      EditText commentEdit = rootView.findViewById(com.bjcscn.garvanix.R.id.comment_edit);
      if (commentEdit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.emoji;
      EmojiPanLayout emoji = rootView.findViewById(com.bjcscn.garvanix.R.id.emoji);
      if (emoji == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.emoji_switch;
      ImageView emojiSwitch = rootView.findViewById(com.bjcscn.garvanix.R.id.emoji_switch);
      if (emojiSwitch == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.bjcscn.garvanix.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.send;
      TextView send = rootView.findViewById(com.bjcscn.garvanix.R.id.send);
      if (send == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(com.bjcscn.garvanix.R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ContentChartBinding((LinearLayout) rootView, commentEdit, emoji, emojiSwitch,
          recyclerView, send, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
