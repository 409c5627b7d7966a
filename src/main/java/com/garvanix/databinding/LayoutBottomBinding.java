/*
 * Wraps the layout_bottom view tree, whose root is a BottomMenuView, and exposes its shutter
 * button, two progress views, end point marker, progress layout and save button as final fields.
 * The inflate overloads build the tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves each child by id in a fixed order. It either returns a binding
 * with every field set or throws naming the first child it could not find.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;
import com.garvanix.video.ui.BottomMenuView;
import com.garvanix.video.ui.SegProgressBar;
import com.garvanix.video.ui.VideoProgressLayout;

public final class LayoutBottomBinding implements ViewBinding {
  @NonNull
  private final BottomMenuView rootView;

  /**
   * Holds the same object as rootView, because the layout's root itself is exposed under this
   * name.
   */
  @NonNull
  public final BottomMenuView recordBottomLayout;

  @NonNull
  public final ImageView shutterBtn;

  @NonNull
  public final SegProgressBar svideoProgress;

  @NonNull
  public final View svideoProgressMin;

  @NonNull
  public final View videoEndPoint;

  @NonNull
  public final VideoProgressLayout videoProgressLayout;

  @NonNull
  public final ImageView videoSave;

  private LayoutBottomBinding(@NonNull BottomMenuView rootView,
      @NonNull BottomMenuView recordBottomLayout, @NonNull ImageView shutterBtn,
      @NonNull SegProgressBar svideoProgress, @NonNull View svideoProgressMin,
      @NonNull View videoEndPoint, @NonNull VideoProgressLayout videoProgressLayout,
      @NonNull ImageView videoSave) {
    this.rootView = rootView;
    this.recordBottomLayout = recordBottomLayout;
    this.shutterBtn = shutterBtn;
    this.svideoProgress = svideoProgress;
    this.svideoProgressMin = svideoProgressMin;
    this.videoEndPoint = videoEndPoint;
    this.videoProgressLayout = videoProgressLayout;
    this.videoSave = videoSave;
  }

  @Override
  @NonNull
  public BottomMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from the parent without
    // adding it. The optional addView then attaches it, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken as the record layout by cast, not by lookup. A root of any other type
      // therefore throws ClassCastException before any id is checked.
      BottomMenuView recordBottomLayout = (BottomMenuView) rootView;

      id = R.id.shutter_btn;
      ImageView shutterBtn = rootView.findViewById(R.id.shutter_btn);
      if (shutterBtn == null) {
        break missingId;
      }

      id = R.id.svideo_progress;
      SegProgressBar svideoProgress = rootView.findViewById(R.id.svideo_progress);
      if (svideoProgress == null) {
        break missingId;
      }

      id = R.id.svideo_progress_min;
      View svideoProgressMin = rootView.findViewById(R.id.svideo_progress_min);
      if (svideoProgressMin == null) {
        break missingId;
      }

      id = R.id.video_end_point;
      View videoEndPoint = rootView.findViewById(R.id.video_end_point);
      if (videoEndPoint == null) {
        break missingId;
      }

      id = R.id.video_progress_layout;
      VideoProgressLayout videoProgressLayout = rootView.findViewById(R.id.video_progress_layout);
      if (videoProgressLayout == null) {
        break missingId;
      }

      id = R.id.video_save;
      ImageView videoSave = rootView.findViewById(R.id.video_save);
      if (videoSave == null) {
        break missingId;
      }

      // The same reference is passed twice, once as the root and once as recordBottomLayout.
      return new LayoutBottomBinding((BottomMenuView) rootView, recordBottomLayout, shutterBtn,
          svideoProgress, svideoProgressMin, videoEndPoint, videoProgressLayout, videoSave);
    }
    // getResourceName turns the last stored id into its full package:type/entry name for the
    // message. For example, when only video_save is absent, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
