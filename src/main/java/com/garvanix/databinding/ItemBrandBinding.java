/*
 * Binds a brand item layout whose root is a rounded relative layout with an image, an inner
 * relative layout, a title and a rounded text view. inflate creates the tree, optionally attaches
 * it, and calls bind. bind finds the four children in a fixed order, stopping at the first id it
 * cannot find and throwing with that id's name; otherwise it builds a binding whose fields never
 * change.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundRelativeLayout;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ItemBrandBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundTextView view;

  /**
   * The field named root is a child found by id, separate from rootView, which getRoot returns.
   */
  private ItemBrandBinding(@NonNull RoundRelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout root, @NonNull TextView title, @NonNull RoundTextView view) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root; the optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id comes from the com.library.base R class, while the other three ids come from
      // this module's R, so the layout must use the library's id for the image.
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        id = com.library.base.R.id.image;
        break missingId;
      }

      // Looked up by id inside the tree, so it may be the root itself only if the root carries
      // this id; a null here stops the binding.
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        id = R.id.root;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Checked last; if both title and view are missing, only title is reported.
      RoundTextView view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // A root that is not a RoundRelativeLayout makes this cast throw ClassCastException.
      return new ItemBrandBinding((RoundRelativeLayout) rootView, image, root, title, view);
    }
    // The message gives the id's resource name, such as package:id/entry; an id the resources do
    // not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
