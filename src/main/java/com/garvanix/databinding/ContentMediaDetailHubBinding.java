/*
 * Holds typed references into the content_media_detail_hub layout: a LinearLayout root with text
 * views, an icon, two nested LinearLayouts, a TabLayout and a ViewPager. Each inflate overload
 * inflates the layout and passes the tree to bind. bind can also be called directly on a tree that
 * is already inflated. bind looks the views up one at a time in a fixed order and stops at the
 * first one it cannot find. Every field is final and is set once, in the private constructor, so a
 * binding never changes after it is built.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvanix.R;

public final class ContentMediaDetailHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fanceCount;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout opLayout;

  @NonNull
  public final TextView publishCount;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private ContentMediaDetailHubBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView fanceCount, @NonNull TextView follow,
      @NonNull TextView followCount, @NonNull ImageView icon, @NonNull LinearLayout infoLayout,
      @NonNull TextView message, @NonNull LinearLayout opLayout, @NonNull TextView publishCount,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.description = description;
    this.fanceCount = fanceCount;
    this.follow = follow;
    this.followCount = followCount;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.message = message;
    this.opLayout = opLayout;
    this.publishCount = publishCount;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMediaDetailHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMediaDetailHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the parent only supplies layout parameters; when
    // attachToParent is true, addView attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_media_detail_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMediaDetailHubBinding bind(@NonNull View rootView) {
    // id is overwritten just before each lookup, so after a break it names the view that failed.
    // For example, if description and fanceCount are found but follow is not, id holds the follow
    // ID when the message is built.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.description;
      TextView description = rootView.findViewById(com.bjcscn.garvanix.R.id.description);
      if (description == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.fance_count;
      TextView fanceCount = rootView.findViewById(com.bjcscn.garvanix.R.id.fance_count);
      if (fanceCount == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.follow;
      TextView follow = rootView.findViewById(com.bjcscn.garvanix.R.id.follow);
      if (follow == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.follow_count;
      TextView followCount = rootView.findViewById(com.bjcscn.garvanix.R.id.follow_count);
      if (followCount == null) {
        break missingId;
      }

      // The IDs here come from several R classes (this app's, butterknife's and a base library's);
      // findViewById compares only the integer value, so a lookup succeeds only when that integer
      // matches a view in the inflated tree.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(butterknife.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // info_layout is read from this package's own R, the same class that supplied the layout ID
      // used in inflate.
      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(R.id.info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      id = com.library.base.R.id.message;
      TextView message = rootView.findViewById(com.library.base.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.op_layout;
      LinearLayout opLayout = rootView.findViewById(R.id.op_layout);
      if (opLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.publish_count;
      TextView publishCount = rootView.findViewById(com.bjcscn.garvanix.R.id.publish_count);
      if (publishCount == null) {
        break missingId;
      }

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

      // This line runs only when all eleven lookups have returned a view; the root cast throws
      // ClassCastException if the tree's root is not a LinearLayout.
      return new ContentMediaDetailHubBinding((LinearLayout) rootView, description, fanceCount,
          follow, followCount, icon, infoLayout, message, opLayout, publishCount, tabs, viewpager);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message; only
    // the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
