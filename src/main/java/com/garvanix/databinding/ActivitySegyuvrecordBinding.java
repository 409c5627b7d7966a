/*
 * Binds the activity_segyuvrecord layout: a RelativeLayout root holding one required SurfaceView.
 * inflate creates the view unattached, adds it to the parent only on request, and hands the root
 * to bind. bind throws if the surface view cannot be found.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ActivitySegyuvrecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceview;

  private ActivitySegyuvrecordBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surfaceview) {
    this.rootView = rootView;
    this.surfaceview = surfaceview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegyuvrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegyuvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_segyuvrecord, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent is acceptable only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegyuvrecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.surfaceview;
      // With a single lookup, the block can only be left holding the surfaceview id, so any error
      // always names that id.
      SurfaceView surfaceview = rootView.findViewById(R.id.surfaceview);
      if (surfaceview == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ActivitySegyuvrecordBinding((RelativeLayout) rootView, surfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
