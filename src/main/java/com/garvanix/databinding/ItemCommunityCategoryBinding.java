/*
 * Holds the item_community_category layout, whose root is a SquareRelativeLayout, and gives direct
 * access to its single text view. Inflating ends in bind, which finds the text child or throws an
 * exception naming its missing ID.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ItemCommunityCategoryBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TextView text;

  private ItemCommunityCategoryBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the new root; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_community_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Only one child is required, so the thrown message can only ever name this ID.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a SquareRelativeLayout.
      return new ItemCommunityCategoryBinding((SquareRelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
