/*
 * Binds a layout item made of a single GifImageView, which is the root and the only view the
 * binding holds. inflate builds the view, adds it to parent only on request, and passes it to
 * bind, which casts it without any child lookup.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemBgaBannerBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  private ItemBgaBannerBinding(@NonNull GifImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is always the GifImageView root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bga_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgaBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a GifImageView or this cast throws ClassCastException; there are no
    // children to check.
    return new ItemBgaBannerBinding((GifImageView) rootView);
  }
}
