/*
 * Inflates or wraps the item_shop layout and keeps typed references to its image, message, title
 * and view-count views plus its LinearLayout root. Both inflate overloads end in bind, which looks
 * the child views up by id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws an exception naming the first absent id. The fields are final, so
 * a binding stays tied to the one view tree it was built from.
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

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  /**
   * Holds the same LinearLayout object as rootView, because bind assigns both from the view passed
   * in, so this field has no lookup that could fail.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewCount;

  private ItemShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull LinearLayout root, @NonNull TextView title,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.root = root;
    this.title = title;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, while attaching
    // happens separately below; a true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.library.base.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root itself fills the root field; the cast throws ClassCastException if the view
      // passed in is not a LinearLayout, before the remaining lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      return new ItemShopBinding((LinearLayout) rootView, image, message, root, title, viewCount);
    }
    // getResourceName turns the failing int id into a name of the form package:id/entry, so a
    // missing title view gives "Missing required view with ID: ...:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
