/*
 * Binds the item_commnity_article layout, which exposes no child views; the binding carries only
 * its LinearLayout root. inflate inflates the row detached, optionally adds it to the parent, and
 * hands it to bind.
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

/**
 * A view binding class for the layout file R.layout.item_commnity_article
 */
public final class ItemCommnityArticleBinding implements ViewBinding {
  /**
   * The only state; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private ItemCommnityArticleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommnityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so the method can return the row itself even when it is added
   * to parent.
   */
  @NonNull
  public static ItemCommnityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commnity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommnityArticleBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the cast. This explicit
    // check makes a null argument fail with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new ItemCommnityArticleBinding((LinearLayout) rootView);
  }
}
