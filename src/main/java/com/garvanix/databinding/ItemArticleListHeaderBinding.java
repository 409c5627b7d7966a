/*
 * Wraps a layout item whose root is a LinearLayout with no child views that the code reads.
 * inflate builds the tree and hands it to bind, which only checks and casts the root, so no lookup
 * can fail here. The binding holds nothing but that root.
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

public final class ItemArticleListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemArticleListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so the returned view is the item
    // itself; it is added to parent only when attachToParent is true, and a null parent in that
    // case fails at addView.
    View root = inflater.inflate(R.layout.item_article_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListHeaderBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemArticleListHeaderBinding((LinearLayout) rootView);
  }
}
