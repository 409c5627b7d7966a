/*
 * Binds the item_article_header layout, whose root is itself a RecyclerView. That root is exposed
 * both by getRoot and as the gridview field, so no child lookup is done.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemArticleHeaderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView gridview;

  private ItemArticleHeaderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated RecyclerView rather than the parent; attaching happens only when asked.
    View root = inflater.inflate(R.layout.item_article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" rather than being cast and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The gridview field is the root itself, so getRoot and gridview return the same RecyclerView;
    // a root of another type throws ClassCastException here.
    RecyclerView gridview = (RecyclerView) rootView;

    return new ItemArticleHeaderBinding((RecyclerView) rootView, gridview);
  }
}
