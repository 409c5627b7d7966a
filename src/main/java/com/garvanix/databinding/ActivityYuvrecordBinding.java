/*
 * Binds the activity_yuvrecord layout: a RelativeLayout root holding two TextViews, two
 * ImageViews, a TextureView and a FrameLayout, each found by id and kept in a public final field.
 * The inflate overloads build the view tree and hand it to bind. bind either returns a binding
 * with all six views or throws, naming the first id that is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ActivityYuvrecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextureView textureview;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Arguments arrive in the same order in which bind finds them; the constructor only stores
   * references and runs no checks of its own.
   */
  private ActivityYuvrecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView duration, @NonNull ImageView flash, @NonNull ImageView switchCamera,
      @NonNull TextureView textureview, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.duration = duration;
    this.flash = flash;
    this.switchCamera = switchCamera;
    this.textureview = textureview;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuvrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled by addView below, because with true the
    // inflater returns parent, not the inflated root that bind needs. When attaching, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_yuvrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuvrecordBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that, when a lookup returns null and breaks out of the
    // labeled block, the code after the block can turn this id into a name for the message.
    // findViewById also matches rootView itself.
    int id;
    missingId: {
      // Missing required view with ID: cancel
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // Missing required view with ID: duration
      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = (ImageView) rootView.findViewById(id);
      if (flash == null) {
        // Missing required view with ID: flash
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = (ImageView) rootView.findViewById(id);
      if (switchCamera == null) {
        // Missing required view with ID: switch_camera
        break missingId;
      }

      id = R.id.textureview;
      TextureView textureview = (TextureView) rootView.findViewById(id);
      if (textureview == null) {
        // Missing required view with ID: textureview
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = (FrameLayout) rootView.findViewById(id);
      if (topLayout == null) {
        // Missing required view with ID: top_layout
        break missingId;
      }

      return new ActivityYuvrecordBinding((RelativeLayout) rootView, cancel, duration, flash,
          switchCamera, textureview, topLayout);
    }
    // Reached only through a break. getResourceName gives a package:type/entry name, so a missing
    // switch_camera is reported by its full resource name instead of the raw integer.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
