/*
 * Holds typed references into the content_news layout: a LinearLayout root with a TabLayout and a
 * ViewPager. Both inflate overloads inflate the layout and then call bind. bind can also be used
 * on a tree that is already inflated. It finds the tabs first and then the pager, and throws on
 * the first one that is missing.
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

public final class ContentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private ContentNewsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager viewpager) {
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
  public static ContentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent only supplies layout parameters; addView
    // attaches when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means that a break leaves it holding the ID of the view that
      // was not found.
      id = com.bjcscn.garvanix.R.id.tabs;
      TabLayout tabs = rootView.findViewById(com.bjcscn.garvanix.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(com.bjcscn.garvanix.R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ContentNewsBinding((LinearLayout) rootView, tabs, viewpager);
    }
    // The integer ID is resolved to its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
