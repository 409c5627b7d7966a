/*
 * Wraps the layout_watcher_decoration tree, a FrameLayout root holding a text view vDisplayOrigin
 * and an image view vDownload, and exposes both as final fields. inflate builds the tree and calls
 * bind. bind finds both children by id and either returns the binding or throws naming the first
 * one it could not find.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class LayoutWatcherDecorationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vDisplayOrigin;

  @NonNull
  public final ImageView vDownload;

  private LayoutWatcherDecorationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vDisplayOrigin, @NonNull ImageView vDownload) {
    this.rootView = rootView;
    this.vDisplayOrigin = vDisplayOrigin;
    this.vDownload = vDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatcherDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatcherDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_watcher_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatcherDecorationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // vDisplayOrigin is checked first, so if both children are missing the error names
    // vDisplayOrigin and vDownload is never searched.
    missingId: {
      id = R.id.vDisplayOrigin;
      TextView vDisplayOrigin = rootView.findViewById(R.id.vDisplayOrigin);
      if (vDisplayOrigin == null) {
        break missingId;
      }

      id = R.id.vDownload;
      ImageView vDownload = rootView.findViewById(R.id.vDownload);
      if (vDownload == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout, even though both
      // children were found.
      return new LayoutWatcherDecorationBinding((FrameLayout) rootView, vDisplayOrigin, vDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
