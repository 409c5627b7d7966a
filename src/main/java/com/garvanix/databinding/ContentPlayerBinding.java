/*
 * Holds typed references into the content_player layout: a RelativeLayout root that contains a
 * CustomVideoPlayer1. Both inflate overloads inflate the layout and then call bind. bind can also
 * be called on a tree that is already inflated. The activityPlay field is the root itself, so bind
 * performs only one lookup.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;
import com.garvanix.fragment.videoView.CustomVideoPlayer1;

public final class ContentPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPlay;

  @NonNull
  public final CustomVideoPlayer1 videoPlayer;

  private ContentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPlay, @NonNull CustomVideoPlayer1 videoPlayer) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only supplies layout parameters; addView attaches
    // the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // activityPlay is the root cast to RelativeLayout, so it is the same object as rootView; a
      // root of another type throws ClassCastException before any lookup.
      RelativeLayout activityPlay = (RelativeLayout) rootView;

      // The only break follows this assignment, so id is always set when the exception path reads
      // it.
      id = R.id.video_player;
      CustomVideoPlayer1 videoPlayer = rootView.findViewById(R.id.video_player);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ContentPlayerBinding((RelativeLayout) rootView, activityPlay, videoPlayer);
    }
    // getResourceName turns the video player's ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
