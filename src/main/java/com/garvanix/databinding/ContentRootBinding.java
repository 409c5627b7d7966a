/*
 * Binds the content_root layout, whose LinearLayout root holds a TabLayout and a ViewPager. The
 * inflate overloads inflate the layout and hand the root to bind, which returns a binding only
 * when both children are found.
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

public final class ContentRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager viewpager;

  private ContentRootBinding(@NonNull LinearLayout rootView, @NonNull TabLayout indicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to resolve against, so
    // getRoot() must be attached to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_root, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both ids come from com.bjcscn.garvanix.R. If either view is absent, the exception reports
   * its resource name.
   */
  @NonNull
  public static ContentRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order matters only for error reporting: if both views are absent, the message
    // names indicator, because the block is left at its first failed check.
    missingId: {
      id = com.bjcscn.garvanix.R.id.indicator;
      TabLayout indicator = (TabLayout) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when the bound root is another
      // view type.
      return new ContentRootBinding((LinearLayout) rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
