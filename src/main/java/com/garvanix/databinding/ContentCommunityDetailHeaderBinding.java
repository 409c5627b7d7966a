/*
 * Binds a header layout whose root is a CoordinatorLayout and exposes ten children, among them an
 * AppBarLayout, a TabLayout, a ViewPager and a NoScrollerRecyclerView. bind resolves the ids in
 * alphabetical order of their resource names and builds the instance only when all are found.
 * Creation goes only through inflate or bind, and the final fields keep the views found then.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.library.base.widget.NoScrollerRecyclerView;
import com.garvanix.R;

public final class ContentCommunityDetailHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CoordinatorLayout, so callers reach the coordinator without a
   * cast; bind performs that cast once, after the child lookups.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView checkin;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoScrollerRecyclerView recyclerView;

  @NonNull
  public final TextView share;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, and called only from bind with ten references it has already checked for null, in the
   * same order as the lookups.
   */
  private ContentCommunityDetailHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView checkin, @NonNull TextView description,
      @NonNull TextView follow, @NonNull ImageView icon,
      @NonNull NoScrollerRecyclerView recyclerView, @NonNull TextView share,
      @NonNull TabLayout tabs, @NonNull ImageView topImg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.checkin = checkin;
    this.description = description;
    this.follow = follow;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.share = share;
    this.tabs = tabs;
    this.topImg = topImg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommunityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommunityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent;
    // attaching, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_community_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommunityDetailHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each id is recorded before its lookup; for example, if appbar, checkin and description are
    // found but follow is not, id holds R.id.follow when the block is left and the message names
    // it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.checkin;
      TextView checkin = rootView.findViewById(R.id.checkin);
      if (checkin == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(R.id.follow);
      if (follow == null) {
        break missingId;
      }

      // findViewById returns the first view with this id in a depth-first walk of rootView's
      // subtree, so if more than one view carries it, that first one is bound.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      NoScrollerRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = rootView.findViewById(R.id.top_img);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ContentCommunityDetailHeaderBinding((CoordinatorLayout) rootView, appbar, checkin,
          description, follow, icon, recyclerView, share, tabs, topImg, viewpager);
    }
    // Builds the message from the resource name of the failed id; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
