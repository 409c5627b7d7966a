/*
 * Binds a CoordinatorLayout-rooted layout: an app bar, two BGABanner widgets each inside its own
 * SquareRelativeLayout, four groups of icon, text and LinearLayout, a top LinearLayout and a
 * FrameLayout. inflate builds the view tree and hands it to bind. bind resolves every child in a
 * fixed order, stops at the first one that is absent and reports it by resource name. The
 * resulting object is immutable, and rootView and coordinatorLayout refer to the same view, so
 * callers may use either.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ContentCycleHomeBinding implements ViewBinding {
  /**
   * The same object as coordinatorLayout; getRoot returns it as the binding's root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final BGABanner banner1;

  @NonNull
  public final SquareRelativeLayout bannerContainer;

  @NonNull
  public final SquareRelativeLayout bannerContainer1;

  /**
   * bind fills this with the root view itself rather than with a child found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView cycleIcon;

  @NonNull
  public final LinearLayout cycleLayout;

  @NonNull
  public final TextView cycleText;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final ImageView newsIcon;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final TextView newsText;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final TextView videoText;

  private ContentCycleHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull BGABanner banner, @NonNull BGABanner banner1,
      @NonNull SquareRelativeLayout bannerContainer,
      @NonNull SquareRelativeLayout bannerContainer1,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView cycleIcon,
      @NonNull LinearLayout cycleLayout, @NonNull TextView cycleText,
      @NonNull FrameLayout fragmentContent, @NonNull ImageView liveIcon,
      @NonNull LinearLayout liveLayout, @NonNull TextView liveText, @NonNull ImageView newsIcon,
      @NonNull LinearLayout newsLayout, @NonNull TextView newsText, @NonNull LinearLayout top,
      @NonNull ImageView videoIcon, @NonNull LinearLayout videoLayout,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.banner1 = banner1;
    this.bannerContainer = bannerContainer;
    this.bannerContainer1 = bannerContainer1;
    this.coordinatorLayout = coordinatorLayout;
    this.cycleIcon = cycleIcon;
    this.cycleLayout = cycleLayout;
    this.cycleText = cycleText;
    this.fragmentContent = fragmentContent;
    this.liveIcon = liveIcon;
    this.liveLayout = liveLayout;
    this.liveText = liveText;
    this.newsIcon = newsIcon;
    this.newsLayout = newsLayout;
    this.newsText = newsText;
    this.top = top;
    this.videoIcon = videoIcon;
    this.videoLayout = videoLayout;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCycleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCycleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view stays detached until the addView call
    // below.
    View root = inflater.inflate(R.layout.content_cycle_home, parent, false);
    // Attachment happens only here, so attachToParent true with a null parent fails at addView;
    // callers who attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCycleHomeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so that the code after the labeled block knows which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The banner and video_layout ids come from the com.bjcscn.garvanix resource class while
      // the rest use com.garvanix, so moving either set breaks the lookup.
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // banner and banner1 are separate lookups, and a missing second banner fails the whole bind
      // just as a missing first one would.
      id = R.id.banner1;
      BGABanner banner1 = rootView.findViewById(id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner_container;
      SquareRelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_container1;
      SquareRelativeLayout bannerContainer1 = rootView.findViewById(id);
      if (bannerContainer1 == null) {
        break missingId;
      }

      // A cast rather than a lookup, because the layout's own root is this view; a root of any
      // other type throws ClassCastException here, before the remaining children are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.cycle_icon;
      ImageView cycleIcon = rootView.findViewById(id);
      if (cycleIcon == null) {
        break missingId;
      }

      id = R.id.cycle_layout;
      LinearLayout cycleLayout = rootView.findViewById(id);
      if (cycleLayout == null) {
        break missingId;
      }

      id = R.id.cycle_text;
      TextView cycleText = rootView.findViewById(id);
      if (cycleText == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.live_icon;
      ImageView liveIcon = rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.live_layout;
      LinearLayout liveLayout = rootView.findViewById(id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.live_text;
      TextView liveText = rootView.findViewById(id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.news_icon;
      ImageView newsIcon = rootView.findViewById(id);
      if (newsIcon == null) {
        break missingId;
      }

      id = R.id.news_layout;
      LinearLayout newsLayout = rootView.findViewById(id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.news_text;
      TextView newsText = rootView.findViewById(id);
      if (newsText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // findViewById returns the first matching view in a depth-first search from the root, so an
      // id reused inside the tree binds whichever view comes first.
      id = R.id.video_icon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.video_layout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = rootView.findViewById(id);
      if (videoText == null) {
        break missingId;
      }

      // Reached only when all nineteen findViewById checks have found a view; the same root
      // appears twice, once as rootView and once as coordinatorLayout.
      return new ContentCycleHomeBinding((CoordinatorLayout) rootView, appbarLayout, banner,
          banner1, bannerContainer, bannerContainer1, coordinatorLayout, cycleIcon, cycleLayout,
          cycleText, fragmentContent, liveIcon, liveLayout, liveText, newsIcon, newsLayout, newsText,
          top, videoIcon, videoLayout, videoText);
    }
    // If only video_text is absent, every earlier check passes, id ends as R.id.video_text, and
    // the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
