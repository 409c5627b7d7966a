/*
 * Binds a message row layout with a RelativeLayout root holding an image, a message text and a
 * time text. inflate builds the tree and calls bind, which looks up image and message, takes the
 * root itself as the root field, and then looks up time. The first missing view ends the binding
 * with a NullPointerException naming its id; if none is missing, a binding with fixed fields is
 * returned.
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

import com.garvanix.R;

public final class ItemChartMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView time;

  /**
   * root and rootView are passed separately, but bind gives both the same object.
   */
  private ItemChartMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull RelativeLayout root, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.root = root;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root because attach is false; it joins parent only through the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chart_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both image and message use ids from the com.library.base R class.
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        id = com.library.base.R.id.image;
        break missingId;
      }

      TextView message = rootView.findViewById(com.library.base.R.id.message);
      if (message == null) {
        id = com.library.base.R.id.message;
        break missingId;
      }

      // root is the root view cast to RelativeLayout, not found by id, so it cannot be missing; a
      // root of another type throws ClassCastException here, even before time is looked up.
      RelativeLayout viewParent = (RelativeLayout) rootView;
      RelativeLayout root = viewParent;
      // The time id comes from butterknife's R class, so the layout must use that id for this
      // view.
      TextView time = rootView.findViewById(butterknife.R.id.time);
      if (time == null) {
        id = butterknife.R.id.time;
        break missingId;
      }

      // Runs only when all three lookups found a view.
      return new ItemChartMeBinding((RelativeLayout) rootView, image, message, root, time);
    }
    // The resource name of the missing id goes into the message; an id that the resources lack
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
