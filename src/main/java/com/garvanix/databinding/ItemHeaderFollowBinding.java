/*
 * Wraps the item_header_follow layout, whose LinearLayout root is the only view this binding
 * keeps.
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

public final class ItemHeaderFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderFollowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with no child views to resolve, the layout is still inflated against the parent so its
    // root gets matching layout params.
    View root = inflater.inflate(R.layout.item_header_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFollowBinding bind(@NonNull View rootView) {
    // An explicit null check, because bind does no findViewById call that would fail first; a null
    // root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any non-null LinearLayout root is accepted whatever it
    // contains.
    return new ItemHeaderFollowBinding((LinearLayout) rootView);
  }
}
