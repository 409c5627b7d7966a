/*
 * Wraps the item_recommend1 layout as a bare LinearLayout root with no child views referenced.
 * inflate creates the view and passes it to bind, which only checks the root for null and casts
 * it.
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

public final class ItemRecommend1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRecommend1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommend1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommend1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommend1Binding bind(@NonNull View rootView) {
    // With no children to look up there is no label block. A null root fails here with the message
    // rootView instead of producing a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecommend1Binding((LinearLayout) rootView);
  }
}
