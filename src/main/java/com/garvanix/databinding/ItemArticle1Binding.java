/*
 * Binds the item_article1 layout, which exposes only its LinearLayout root and no child views, so
 * bind does nothing beyond a null check and a cast.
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

public final class ItemArticle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemArticle1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle1Binding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", before the cast below could pass
    // null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; a root that is not a LinearLayout fails this cast with
    // ClassCastException.
    return new ItemArticle1Binding((LinearLayout) rootView);
  }
}
