/*
 * Binds the item_commnity_comment row: a LinearLayout root holding a NoScrollerRecyclerView, three
 * TextViews and an ImageView, all kept as final fields. bind looks the five children up in order
 * and throws naming the first absent one. The root field is the root view itself cast, not a
 * looked-up child. inflate inflates the row detached, optionally adds it to the parent, and passes
 * it to bind.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerRecyclerView;
import com.garvanix.R;

/**
 * A view binding class for the layout file R.layout.item_commnity_comment
 */
public final class ItemCommnityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollerRecyclerView commentList;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView. bind fills it from the cast root, so it is always present and
   * never causes a missing-view error.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private, so every instance has come through bind's null checks.
   */
  private ItemCommnityCommentBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollerRecyclerView commentList, @NonNull TextView content,
      @NonNull TextView delete, @NonNull ImageView image, @NonNull LinearLayout root,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.content = content;
    this.delete = delete;
    this.image = image;
    this.root = root;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommnityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommnityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent gives only layout parameters. The addView below attaches
    // the row only on request, and the method returns the row either way.
    View root = inflater.inflate(R.layout.item_commnity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommnityCommentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the view being sought, so a break leaves behind the first id
    // not found. For example, commentList and content present but delete null exits with
    // R.id.delete.
    missingId: {
      id = R.id.comment_list;
      NoScrollerRecyclerView commentList = rootView.findViewById(R.id.comment_list);
      if (commentList == null) {
        break missingId;
      }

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

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root is cast in place rather than looked up, so no id is set for it. A root that is
      // not a LinearLayout throws ClassCastException here, before text and time are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // This id comes from butterknife.R. findViewById matches its integer value, so the layout
      // must carry that same id on a TextView.
      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(butterknife.R.id.time);
      if (time == null) {
        break missingId;
      }

      return new ItemCommnityCommentBinding((LinearLayout) rootView, commentList, content, delete,
          image, root, text, time);
    }
    // Reached only through a break. getResourceName turns the stored int into package:type/entry
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
