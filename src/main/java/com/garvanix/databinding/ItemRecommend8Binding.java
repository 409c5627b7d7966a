/*
 * Exposes the item_recommend8 row, an ImageView and two TextViews under a LinearLayout root, as
 * typed fields. The inflate overloads build the views and delegate to bind. bind searches for
 * image, image_count and title in that order and stops at the first one missing, reporting it
 * through a NullPointerException.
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

public final class ItemRecommend8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The TextView with id image_count.
   */
  @NonNull
  public final TextView imageCount;

  @NonNull
  public final TextView title;

  private ItemRecommend8Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView imageCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageCount = imageCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommend8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommend8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching goes through addView, which fails
    // with a NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.item_recommend8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommend8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from com.library.base.R rather than this package's R.
      id = com.library.base.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = (TextView) rootView.findViewById(id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemRecommend8Binding((LinearLayout) rootView, image, imageCount, title);
    }
    // id still holds the id of the lookup that failed, so the message names exactly that view, for
    // example R.id.title when image and image_count were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
