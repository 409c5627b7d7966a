/*
 * Holds the item_community_my_comment_article layout and exposes its commentContent text view.
 * bind finds that child within the root's subtree and builds the holder, or throws an exception
 * naming the missing ID.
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

public final class ItemCommunityMyCommentArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  private ItemCommunityMyCommentArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentContent) {
    this.rootView = rootView;
    this.commentContent = commentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityMyCommentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the overload below is used to supply
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityMyCommentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the inflater returns the new root, not the parent.
    View root = inflater.inflate(R.layout.item_community_my_comment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityMyCommentArticleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.comment_content;
      // findViewById searches the whole subtree, so commentContent may sit at any depth under the
      // root.
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCommunityMyCommentArticleBinding((LinearLayout) rootView, commentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
