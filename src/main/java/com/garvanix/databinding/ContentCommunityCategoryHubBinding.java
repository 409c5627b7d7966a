/*
 * Binds a tabbed layout holding a TabLayout and a ViewPager under a LinearLayout root. Both
 * inflate overloads end in bind, which resolves both children by id before building an instance,
 * so a binding never holds a null view and a missing id throws a NullPointerException naming it.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvanix.R;

public final class ContentCommunityCategoryHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private ContentCommunityCategoryHubBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommunityCategoryHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommunityCategoryHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the root that bind casts; parent
    // only supplies layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.content_community_category_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommunityCategoryHubBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // tabs is checked before viewpager, so if both are missing, the exception names tabs and
    // viewpager is never looked up.
    missingId: {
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

      // The cast to LinearLayout runs only after both lookups succeed and throws
      // ClassCastException for a root of another type.
      return new ContentCommunityCategoryHubBinding((LinearLayout) rootView, tabs, viewpager);
    }
    // The id left over from the last assignment is the one that failed, and getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
