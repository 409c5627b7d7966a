/*
 * Gives typed access to the seven child views of the activity_preview layout, whose root is a
 * RelativeLayout. Either inflate variant creates the layout detached, adds it to a parent only
 * when asked, and passes the new root to bind. bind searches for each view in turn and stops at
 * the first one that is absent, so a returned binding holds every view.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView redo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView use;

  @NonNull
  public final VideoView videoView;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView play, @NonNull TextView redo, @NonNull SeekBar seekBar,
      @NonNull TextView tvInstruction, @NonNull TextView use, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.image = image;
    this.play = play;
    this.redo = redo;
    this.seekBar = seekBar;
    this.tvInstruction = tvInstruction;
    this.use = use;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so that attachment stays under the flag. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image id comes from com.library.base.R, while the other six come from com.garvanix.R.
      // An id from the wrong class finds nothing, and bind throws.
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(R.id.play);
      if (play == null) {
        break missingId;
      }

      id = R.id.redo;
      TextView redo = rootView.findViewById(R.id.redo);
      if (redo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = rootView.findViewById(R.id.tvInstruction);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.use;
      TextView use = rootView.findViewById(R.id.use);
      if (use == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. If a view is missing and the root is
      // not a RelativeLayout, the missing-view exception is the one raised.
      return new ActivityPreviewBinding((RelativeLayout) rootView, image, play, redo, seekBar,
          tvInstruction, use, videoView);
    }
    // With seekBar and use both absent, the message names seekBar, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
