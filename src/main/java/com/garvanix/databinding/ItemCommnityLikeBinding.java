/*
 * Binds the item_commnity_like row: a LinearLayout root holding one ImageView and one TextView,
 * plus a root field that is the root view itself. bind looks up image, then text, and throws
 * naming the first one not found. The inflate overloads inflate the row detached and pass it to
 * bind.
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

/**
 * A view binding class for the layout file R.layout.item_commnity_like
 */
public final class ItemCommnityLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, obtained by casting rather than by id lookup. It can never be the
   * missing view that bind reports.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private ItemCommnityLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommnityLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommnityLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added manually when attachToParent is true. The
    // binding therefore wraps the row itself rather than parent.
    View root = inflater.inflate(R.layout.item_commnity_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommnityLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If image is absent, the break leaves id set to the image id, so the message names image
      // even though text was never checked.
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-LinearLayout root throws ClassCastException
      // after image is found but before text is sought.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ItemCommnityLikeBinding((LinearLayout) rootView, image, root, text);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
