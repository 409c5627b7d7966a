/*
 * Binds the views of the activity_background layout to typed final fields, so callers can reach
 * them without repeated lookups. inflate adds the layout's views directly into a parent the caller
 * supplies and then binds that parent. As a result, getRoot returns the caller's container rather
 * than a newly created view. bind looks up seven required views in a fixed order and builds the
 * binding only when all of them are found, so a returned instance never holds a null field.
 */
package com.garvanix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

import java.util.Objects;

public final class ActivityBackgroundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout toolBarContainer;

  @NonNull
  public final View toolBarShadow;

  @NonNull
  public final LinearLayout topBar;

  private ActivityBackgroundBinding(@NonNull View rootView, @NonNull FrameLayout activityContent,
      @NonNull ImageView bgImage, @NonNull View statusBar, @NonNull Toolbar toolBar,
      @NonNull LinearLayout toolBarContainer, @NonNull View toolBarShadow,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.bgImage = bgImage;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
    this.toolBarContainer = toolBarContainer;
    this.toolBarShadow = toolBarShadow;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the root attaches the inflated views to it. This is why bind receives
    // parent itself and not the value inflate returns.
    inflater.inflate(R.layout.activity_background, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Some ids come from the com.bjcscn.garvanix and com.library.base R classes rather than
      // com.garvanix.R; changing the source class changes which id is looked up.
      id = com.bjcscn.garvanix.R.id.activity_content;
      FrameLayout activityContent = rootView.findViewById(com.bjcscn.garvanix.R.id.activity_content);
      if (activityContent == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.bg_image;
      ImageView bgImage = rootView.findViewById(com.bjcscn.garvanix.R.id.bg_image);
      if (bgImage == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.status_bar;
      View statusBar = rootView.findViewById(com.bjcscn.garvanix.R.id.status_bar);
      if (statusBar == null) {
        break missingId;
      }

      // The generic findViewById result is cast on assignment, so a view of another class under
      // tool_bar fails with ClassCastException instead of the missing-view exception.
      id = com.bjcscn.garvanix.R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(com.bjcscn.garvanix.R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_container;
      LinearLayout toolBarContainer = rootView.findViewById(R.id.tool_bar_container);
      if (toolBarContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar_shadow;
      View toolBarShadow = rootView.findViewById(R.id.tool_bar_shadow);
      if (toolBarShadow == null) {
        break missingId;
      }

      id = com.library.base.R.id.top_bar;
      LinearLayout topBar = rootView.findViewById(com.library.base.R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so every argument passed here is
      // non-null.
      return new ActivityBackgroundBinding(rootView, activityContent, bgImage, statusBar, toolBar,
          toolBarContainer, toolBarShadow, topBar);
    }
    // Turns the id left by the break into its resource name. For example, a missing status bar
    // yields a message naming the status_bar id, since lookup stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
