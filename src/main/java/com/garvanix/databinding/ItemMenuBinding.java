/*
 * Wraps the item_menu layout: a LinearLayout root with a TextView and two ImageViews with the
 * selected_image and unSelected_image ids. inflate creates the view tree and hands it to bind.
 * bind finds the three children in the order selected_image, text, unSelected_image and throws on
 * the first missing one.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView unSelectedImage;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectedImage,
      @NonNull TextView text, @NonNull ImageView unSelectedImage) {
    this.rootView = rootView;
    this.selectedImage = selectedImage;
    this.text = text;
    this.unSelectedImage = unSelectedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so layout attributes on the root that depend on a parent
    // are not applied, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selected_image;
      ImageView selectedImage = rootView.findViewById(id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unSelected_image;
      ImageView unSelectedImage = rootView.findViewById(id);
      if (unSelectedImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every view handed to the constructor is
      // non-null.
      return new ItemMenuBinding((LinearLayout) rootView, selectedImage, text, unSelectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
