/*
 * Holds views for the item_grid_image_tw layout, which has the same shape as the plain grid cell:
 * a SquareRelativeLayout root around one ImageView with the image id. inflate builds the layout
 * and bind finds the image, so a caller gets both views without doing its own lookups. Only the
 * layout resource differs from the plain grid binding.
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

public final class ItemGridImageTwBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemGridImageTwBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImageTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImageTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached, which is the form a list adapter needs
    // when it creates an item view to add later itself.
    View root = inflater.inflate(R.layout.item_grid_image_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImageTwBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      // The image id is shared with the other grid layout, so the lookup itself works for either;
      // only the cast below ties this class to this layout's root type.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Takes the root as a SquareRelativeLayout, so whatever the layout uses as its root must
      // remain that type or this line throws ClassCastException.
      return new ItemGridImageTwBinding((SquareRelativeLayout) rootView, image);
    }
    // The break leaves id on the lookup that failed, so the NullPointerException names that exact
    // resource rather than a generic failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
