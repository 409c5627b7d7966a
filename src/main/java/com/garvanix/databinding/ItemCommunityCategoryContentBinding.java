/*
 * Holds the item_community_category_content layout and exposes five of its children, plus the root
 * itself under the root field. bind looks up commentCount, content, icon, image and title in that
 * order and stops at the first absent one with an exception naming its ID. Otherwise it builds the
 * holder from the found views.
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

import com.garvanix.R;

public final class ItemCommunityCategoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same view object as rootView, so changes made through root and through getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private ItemCommunityCategoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentCount, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull ImageView image, @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.content = content;
    this.icon = icon;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so inflate returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.item_community_category_content, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCategoryContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Needs no lookup because the root is the view itself, so it cannot be missing and id is not
      // updated; a wrong root type throws ClassCastException here, before title is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The same cast is repeated for the rootView argument, so both root references end up
      // identical.
      return new ItemCommunityCategoryContentBinding((LinearLayout) rootView, commentCount, content,
          icon, image, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
