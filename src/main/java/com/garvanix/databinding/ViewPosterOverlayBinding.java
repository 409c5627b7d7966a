/*
 * Binds the view_poster_overlay layout: a FrameLayout root holding a LinearLayout with two text
 * views for the position indicator, plus a download image button. inflate creates the tree and
 * hands it to bind, which checks each required child by id and throws, naming the first one that
 * is absent. The resulting instance exposes the root both through getRoot and through the public
 * root field.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ViewPosterOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentIndex;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final ImageView posterOverlayDownLoadButton;

  /**
   * Same object as rootView, published as a public field in addition to getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView sum;

  private ViewPosterOverlayBinding(@NonNull FrameLayout rootView, @NonNull TextView currentIndex,
      @NonNull LinearLayout positionLayout, @NonNull ImageView posterOverlayDownLoadButton,
      @NonNull FrameLayout root, @NonNull TextView sum) {
    this.rootView = rootView;
    this.currentIndex = currentIndex;
    this.positionLayout = positionLayout;
    this.posterOverlayDownLoadButton = posterOverlayDownLoadButton;
    this.root = root;
    this.sum = sum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating with attachToRoot false and
   * adding the view afterwards lets parent supply layout params without merging the root into it.
   */
  @NonNull
  public static ViewPosterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_poster_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterOverlayBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.current_index;
      TextView currentIndex = rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.position_layout;
      LinearLayout positionLayout = rootView.findViewById(id);
      if (positionLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.posterOverlayDownLoadButton;
      ImageView posterOverlayDownLoadButton = rootView.findViewById(id);
      if (posterOverlayDownLoadButton == null) {
        break missingId;
      }

      // The root field needs no lookup because it is rootView itself, cast to FrameLayout; a root
      // of any other type throws ClassCastException here, before sum is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = com.bjcscn.garvanix.R.id.sum;
      TextView sum = rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      return new ViewPosterOverlayBinding((FrameLayout) rootView, currentIndex, positionLayout,
          posterOverlayDownLoadButton, root, sum);
    }
    // Only reached by a break, with id still holding the lookup that failed; for example, a
    // missing sum view yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
