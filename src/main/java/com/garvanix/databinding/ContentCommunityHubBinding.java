/*
 * Binds a hub layout with a RecyclerView, a TabLayout and a ViewPager under a CoordinatorLayout
 * root. inflate always hands the new root to bind, which resolves the three children by id in a
 * fixed order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvanix.R;

public final class ContentCommunityHubBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the plain RecyclerView, so the layout's view may be any RecyclerView subclass and
   * callers get only RecyclerView's API through this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private ContentCommunityHubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommunityHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommunityHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation keeps the returned view as the layout root for bind; the parent
    // supplies layout params only, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_community_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommunityHubBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run recycler_view, then tabs, then viewpager; the id is set before each one, so a
    // break reports the first missing view in that order, for example tabs if recycler_view exists
    // and tabs does not.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all three lookups, so a wrong root type throws
      // ClassCastException only when every child is present.
      return new ContentCommunityHubBinding((CoordinatorLayout) rootView, recyclerView, tabs,
          viewpager);
    }
    // getResourceName gives the readable name of the failed id for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
