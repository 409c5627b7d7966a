/*
 * Binds the activity_texture_record layout: a RelativeLayout root with a required ImageView under
 * movie_filter and a SurfaceView under surfaceview. inflate creates the layout detached, attaches
 * it only on request, and passes the root to bind. bind checks both ids in order and throws on the
 * first missing one, so a built binding holds both views.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ActivityTextureRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView movieFilter;

  @NonNull
  public final SurfaceView surfaceview;

  private ActivityTextureRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView movieFilter, @NonNull SurfaceView surfaceview) {
    this.rootView = rootView;
    this.movieFilter = movieFilter;
    this.surfaceview = surfaceview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation. A true attachToParent adds the view afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_texture_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextureRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // movie_filter is checked before surfaceview. If both are missing, the exception names
      // movie_filter.
      id = R.id.movie_filter;
      ImageView movieFilter = rootView.findViewById(R.id.movie_filter);
      if (movieFilter == null) {
        break missingId;
      }

      id = R.id.surfaceview;
      SurfaceView surfaceview = rootView.findViewById(R.id.surfaceview);
      if (surfaceview == null) {
        break missingId;
      }

      // Both views are found by this point. The remaining failure is a root that is not a
      // RelativeLayout, which throws ClassCastException.
      return new ActivityTextureRecordBinding((RelativeLayout) rootView, movieFilter, surfaceview);
    }
    // Converts the stored id into its resource name so the message identifies which of the two
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
