/*
 * Holds the item_community_my_comment layout and exposes only its root LinearLayout, with no child
 * views. Because bind looks nothing up, it fails only on a null or non-LinearLayout root.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemCommunityMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCommunityMyCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_my_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityMyCommentBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would become a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCommunityMyCommentBinding((LinearLayout) rootView);
  }
}
