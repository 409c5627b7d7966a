/*
 * Binds a comment row layout whose LinearLayout root holds content, delete, image and name views.
 * inflate builds the tree and passes it to bind, which searches for the four views in that order
 * and throws a NullPointerException naming the first id it cannot find. On success the binding
 * stores the root and the four views, and they are never reassigned.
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

public final class ItemCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, so the fields are set only after all four lookups have succeeded.
   */
  private ItemCommentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView delete, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so that bind always gets the row root; addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids come from three R classes: com.library.base for content and image, this module for
      // delete, com.bjcscn.garvanix for name.
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        id = com.library.base.R.id.content;
        break missingId;
      }

      // delete is looked up with this module's id; a layout that uses the same name from another R
      // class would not be found.
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }

      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        id = com.library.base.R.id.image;
        break missingId;
      }

      // Checked last; if both image and name are absent, the message names image.
      TextView name = rootView.findViewById(com.bjcscn.garvanix.R.id.name);
      if (name == null) {
        id = com.bjcscn.garvanix.R.id.name;
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ItemCommentDetailBinding((LinearLayout) rootView, content, delete, image, name);
    }
    // The id that broke the lookup is reported by its resource name; an id the resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
