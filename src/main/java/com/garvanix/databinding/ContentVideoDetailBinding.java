/*
 * Collects the eleven views of the content_video_detail layout, under a FrameLayout root, into one
 * immutable object. The inflate overloads build the tree and delegate to bind. bind walks a fixed
 * list of ids, holds each result in a local, and constructs the binding only after the last check
 * passes. Any null lookup jumps out of the labelled block to a single error path that throws with
 * the id's resource name. Callers therefore get either every field filled or an exception, never a
 * partial binding.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;
import com.garvanix.fragment.FlutteringLayout;
import com.garvanix.fragment.videoView.CustomVideoPlayer;

public final class ContentVideoDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the passed root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityDetailPlayer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CustomVideoPlayer detailPlayer;

  @NonNull
  public final FlutteringLayout flutteringlayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView media;

  @NonNull
  public final RoundTextView pay;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reachable only from bind, so every argument has been null-checked first.
   */
  private ContentVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityDetailPlayer, @NonNull ImageView cover,
      @NonNull CustomVideoPlayer detailPlayer, @NonNull FlutteringLayout flutteringlayout,
      @NonNull ImageView icon, @NonNull TextView media, @NonNull RoundTextView pay,
      @NonNull FrameLayout payLayout, @NonNull TextView subTitle, @NonNull TabLayout tabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityDetailPlayer = activityDetailPlayer;
    this.cover = cover;
    this.detailPlayer = detailPlayer;
    this.flutteringlayout = flutteringlayout;
    this.icon = icon;
    this.media = media;
    this.pay = pay;
    this.payLayout = payLayout;
    this.subTitle = subTitle;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root, with layout params
    // derived from parent.
    View root = inflater.inflate(R.layout.content_video_detail, parent, false);
    // When true, parent must not be null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVideoDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.activity_detail_player;
      LinearLayout activityDetailPlayer = rootView.findViewById(id);
      if (activityDetailPlayer == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.detail_player;
      // If the view found under this id is not a CustomVideoPlayer, the assignment throws
      // ClassCastException rather than breaking out to the missing-view path.
      CustomVideoPlayer detailPlayer = rootView.findViewById(id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.flutteringlayout;
      FlutteringLayout flutteringlayout = rootView.findViewById(id);
      if (flutteringlayout == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.media;
      TextView media = rootView.findViewById(id);
      if (media == null) {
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

      id = com.bjcscn.garvanix.R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ContentVideoDetailBinding((FrameLayout) rootView, activityDetailPlayer, cover,
          detailPlayer, flutteringlayout, icon, media, pay, payLayout, subTitle, tabs, viewpager);
    }
    // id still holds the value of the failed lookup, so the message names exactly the first view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
