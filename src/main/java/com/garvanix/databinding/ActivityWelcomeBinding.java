/*
 * Wraps the activity_welcome layout: it inflates the layout or takes a root that is already
 * inflated, looks up six child views by id and keeps them in final fields with the RelativeLayout
 * root. Both inflate overloads end in bind, so every route runs the same lookups and the same
 * failure check. An instance exists only when all six views were found.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView adTips;

  @NonNull
  public final TextView checkResult;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout logLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RoundTextView skip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull RoundTextView adTips,
      @NonNull TextView checkResult, @NonNull ImageView image, @NonNull LinearLayout logLayout,
      @NonNull ImageView logo, @NonNull RoundTextView skip) {
    this.rootView = rootView;
    this.adTips = adTips;
    this.checkResult = checkResult;
    this.image = image;
    this.logLayout = logLayout;
    this.logo = logo;
    this.skip = skip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from the XML are not applied until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but with attach false, so the root gets layout
    // parameters that match parent. Attaching is then done by hand below, so parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. After a break it names the first view, in this
    // order, that was missing; if nothing matched, that is ad_tips.
    int id;
    missingId: {
      // Missing required view with ID: ad_tips
      id = com.bjcscn.garvanix.R.id.ad_tips;
      RoundTextView adTips = (RoundTextView) rootView.findViewById(id);
      if (adTips == null) {
        break missingId;
      }

      // Missing required view with ID: check_result
      id = com.bjcscn.garvanix.R.id.check_result;
      TextView checkResult = (TextView) rootView.findViewById(id);
      if (checkResult == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        // Missing required view with ID: image
        break missingId;
      }

      id = R.id.log_layout;
      LinearLayout logLayout = (LinearLayout) rootView.findViewById(id);
      if (logLayout == null) {
        // Missing required view with ID: log_layout
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        // Missing required view with ID: logo
        break missingId;
      }

      // Missing required view with ID: skip
      id = com.bjcscn.garvanix.R.id.skip;
      RoundTextView skip = (RoundTextView) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      // The casts here and above throw ClassCastException if the layout has a different view type
      // at a matching id, so the root must be a RelativeLayout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, adTips, checkResult, image,
          logLayout, logo, skip);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
