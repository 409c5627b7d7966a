/*
 * Binds item_shop1 into typed fields: a RoundTextView, two TextViews, an ImageView and the
 * LinearLayout root itself. bind checks change, description, image and title in that order and
 * mixes ids from three R classes. It throws a NullPointerException naming the first id that is
 * missing; otherwise, it builds the holder with the root passed twice, as rootView and as root.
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

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ItemShop1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView change;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as rootView and needs no lookup, so it can never be the cause of the
   * exception.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private ItemShop1Binding(@NonNull LinearLayout rootView, @NonNull RoundTextView change,
      @NonNull TextView description, @NonNull ImageView image, @NonNull LinearLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.change = change;
    this.description = description;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does it when requested, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_shop1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShop1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // change comes first in the lookup order, so a layout missing both change and title reports
      // change.
      id = R.id.change;
      RoundTextView change = (RoundTextView) rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      // The description id comes from com.bjcscn.garvanix.R, and image from com.library.base.R.
      id = com.bjcscn.garvanix.R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root layout itself is exposed as the "root" view.
      LinearLayout root = (LinearLayout) rootView;

      // Because root takes no lookup, a missing title leaves id at R.id.title for the message.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast twice, here and for root, and either cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemShop1Binding((LinearLayout) rootView, change, description, image, root, title);
    }
    // getResourceName converts the failed id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
