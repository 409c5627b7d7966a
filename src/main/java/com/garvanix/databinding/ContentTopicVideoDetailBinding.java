/*
 * Binds the content_topic_video_detail layout, whose RelativeLayout root holds a video player, a
 * cover image, a pay button and its frame, a list inside a swipe-to-refresh container, and an
 * included comment input section. inflate passes the root to bind, which looks up each child in
 * turn. The included section is not a plain view: bind finds its container and hands it to
 * InputLayoutBinding.bind, storing the nested binding. Any missing ID stops the process with a
 * NullPointerException naming that resource, and a failure inside the nested bind surfaces from
 * there instead.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.SquareRelativeLayout;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;
import com.garvanix.fragment.FlutteringLayout;
import com.garvanix.fragment.videoView.CustomVideoPlayer;

public final class ContentTopicVideoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a nested binding for the included layout, not a view. Its own fields reach the
   * views inside the include.
   */
  @NonNull
  public final InputLayoutBinding commentLayoutContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CustomVideoPlayer detailPlayer;

  @NonNull
  public final FlutteringLayout flutteringlayout;

  @NonNull
  public final RoundTextView pay;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SquareRelativeLayout videoContainer;

  private ContentTopicVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull InputLayoutBinding commentLayoutContainer, @NonNull ImageView cover,
      @NonNull CustomVideoPlayer detailPlayer, @NonNull FlutteringLayout flutteringlayout,
      @NonNull RoundTextView pay, @NonNull FrameLayout payLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SquareRelativeLayout videoContainer) {
    this.rootView = rootView;
    this.commentLayoutContainer = commentLayoutContainer;
    this.cover = cover;
    this.detailPlayer = detailPlayer;
    this.flutteringlayout = flutteringlayout;
    this.pay = pay;
    this.payLayout = payLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a detached root, which the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so bind gets the layout root. When attachToParent is
    // set, the separate addView does the attaching.
    View root = inflater.inflate(R.layout.content_topic_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.comment_layout_container;
      // The include is found as a plain View, because only its container ID is known here. Its
      // inner views are resolved by InputLayoutBinding.
      View commentLayoutContainer = rootView.findViewById(id);
      if (commentLayoutContainer == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a missing view inside the included layout is
      // reported by InputLayoutBinding's own error, even if outer views such as cover are also
      // absent.
      InputLayoutBinding binding_commentLayoutContainer = InputLayoutBinding.bind(commentLayoutContainer);

      // cover and the six IDs after it come from com.bjcscn.garvanix.R, while
      // comment_layout_container and video_container use the imported R.
      id = com.bjcscn.garvanix.R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.detail_player;
      CustomVideoPlayer detailPlayer = rootView.findViewById(id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.flutteringlayout;
      FlutteringLayout flutteringlayout = rootView.findViewById(id);
      if (flutteringlayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.pay;
      RoundTextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.pay_layout;
      FrameLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.video_container;
      SquareRelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // All nine children and the nested binding are non-null here. The cast requires the root to
      // be a RelativeLayout, or a ClassCastException is thrown.
      return new ContentTopicVideoDetailBinding((RelativeLayout) rootView,
          binding_commentLayoutContainer, cover, detailPlayer, flutteringlayout, pay, payLayout,
          recyclerView, swipeRefreshLayout, videoContainer);
    }
    // The missing ID is turned into its package:type/entry name, for example ending in
    // id/pay_layout, to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
