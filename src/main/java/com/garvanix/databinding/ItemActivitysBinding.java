/*
 * Binds the item_activitys layout: a LinearLayout root with two description TextViews, an
 * ImageView and a title TextView. inflate builds the view tree and hands it to bind. bind looks up
 * the four children in a fixed order and returns a binding only when all of them exist; otherwise
 * it throws.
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

public final class ItemActivitysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemActivitysBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView description1, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.description1 = description1;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static ItemActivitysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item view itself; the parent is used only
    // to shape its LayoutParams until addView below.
    View root = inflater.inflate(R.layout.item_activitys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitysBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id still set to the view that failed, and the code
    // after the block reports that id. The image id comes from a different R class than the text
    // views; all lookups still search the same root.
    missingId: {
      id = com.bjcscn.garvanix.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's top element is one; any other root type
      // throws ClassCastException here.
      return new ItemActivitysBinding((LinearLayout) rootView, description, description1, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
