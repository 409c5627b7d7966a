/*
 * Wraps the layout_seg_bottom view tree, whose root is a BottomSegMenuView. It exposes the shutter
 * button, two progress views, a delete button, the end point marker, the progress layout and the
 * save button. Its shape matches LayoutBottomBinding with one added child, video_delete, looked up
 * between svideo_progress_min and video_end_point. inflate builds the tree and hands it to bind,
 * which either returns a binding with every field set or throws naming the first missing id.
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
import com.garvanix.video.ui.BottomSegMenuView;
import com.garvanix.video.ui.SegProgressBar;
import com.garvanix.video.ui.VideoProgressLayout;

public final class LayoutSegBottomBinding implements ViewBinding {
  @NonNull
  private final BottomSegMenuView rootView;

  /**
   * Same object as rootView, since the layout root is also exposed under this name.
   */
  @NonNull
  public final BottomSegMenuView recordBottomLayout;

  @NonNull
  public final ImageView shutterBtn;

  @NonNull
  public final SegProgressBar svideoProgress;

  @NonNull
  public final View svideoProgressMin;

  @NonNull
  public final ImageView videoDelete;

  @NonNull
  public final View videoEndPoint;

  @NonNull
  public final VideoProgressLayout videoProgressLayout;

  @NonNull
  public final ImageView videoSave;

  private LayoutSegBottomBinding(@NonNull BottomSegMenuView rootView,
      @NonNull BottomSegMenuView recordBottomLayout, @NonNull ImageView shutterBtn,
      @NonNull SegProgressBar svideoProgress, @NonNull View svideoProgressMin,
      @NonNull ImageView videoDelete, @NonNull View videoEndPoint,
      @NonNull VideoProgressLayout videoProgressLayout, @NonNull ImageView videoSave) {
    this.rootView = rootView;
    this.recordBottomLayout = recordBottomLayout;
    this.shutterBtn = shutterBtn;
    this.svideoProgress = svideoProgress;
    this.svideoProgressMin = svideoProgressMin;
    this.videoDelete = videoDelete;
    this.videoEndPoint = videoEndPoint;
    this.videoProgressLayout = videoProgressLayout;
    this.videoSave = videoSave;
  }

  @Override
  @NonNull
  public BottomSegMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params. The root is attached by the separate
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_seg_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so a root of any other type throws
      // ClassCastException before the id checks start.
      BottomSegMenuView recordBottomLayout = (BottomSegMenuView) rootView;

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

      // Because of this order, a layout that lacks both video_delete and video_save reports only
      // video_delete: the break skips the later lookups.
      id = R.id.video_delete;
      ImageView videoDelete = rootView.findViewById(R.id.video_delete);
      if (videoDelete == null) {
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

      // rootView and recordBottomLayout refer to the same object here, so both constructor fields
      // share one reference.
      return new LayoutSegBottomBinding((BottomSegMenuView) rootView, recordBottomLayout, shutterBtn,
          svideoProgress, svideoProgressMin, videoDelete, videoEndPoint, videoProgressLayout,
          videoSave);
    }
    // Resolving the stored id to its resource name gives a readable message, naming the last id
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
