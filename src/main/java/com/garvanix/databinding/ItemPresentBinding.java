/*
 * Binds the item_present layout, whose root is a SquareRelativeLayout rather than a LinearLayout.
 * It exposes a LinearLayout named background, an ImageView and a TextView for name. inflate
 * creates the view and calls bind, which resolves background, image and name in that order and
 * throws naming the first one absent.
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

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ItemPresentBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private ItemPresentBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      // background is a child LinearLayout found by id, not the root.
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast needs the bound view to be a SquareRelativeLayout. A view of any other type
      // throws ClassCastException, but only after all three lookups have succeeded.
      return new ItemPresentBinding((SquareRelativeLayout) rootView, background, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
