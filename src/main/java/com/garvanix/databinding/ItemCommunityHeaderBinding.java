/*
 * Holds the item_community_header layout, whose root is a NoScrollerGridView that is also exposed
 * as gridview. bind searches for no children, so it cannot fail on a missing ID, only on a null or
 * wrongly typed root.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerGridView;
import com.garvanix.R;

public final class ItemCommunityHeaderBinding implements ViewBinding {
  @NonNull
  private final NoScrollerGridView rootView;

  @NonNull
  public final NoScrollerGridView gridview;

  private ItemCommunityHeaderBinding(@NonNull NoScrollerGridView rootView,
      @NonNull NoScrollerGridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public NoScrollerGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridview is the root itself, so the field and getRoot return the same object.
    NoScrollerGridView gridview = (NoScrollerGridView) rootView;

    return new ItemCommunityHeaderBinding((NoScrollerGridView) rootView, gridview);
  }
}
