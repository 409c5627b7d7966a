/*
 * Wraps a square grid cell layout whose root is a SquareRelativeLayout holding one ImageView. Both
 * inflate overloads build the item_grid_image layout and hand it to bind. bind looks up the image
 * by id and stores it with the root in an immutable holder. Callers then read image directly and
 * use getRoot to attach or recycle the cell.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ItemGridImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemGridImageBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      // findViewById searches the root and its whole subtree, so the image may sit at any depth
      // below the square layout.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast needs the root to be a SquareRelativeLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ItemGridImageBinding((SquareRelativeLayout) rootView, image);
    }
    // Reached only through the break, with id still set to the lookup that failed, so the message
    // carries that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
