/*
 * Wraps the recommend_header tree, a LinearLayout root holding a more image, a publish time text,
 * a user logo image and a user name text. inflate builds the tree and delegates to bind. bind
 * resolves the children by id in order and throws with the name of the first missing id.
 * userInfoLayout is not looked up, because it is the root itself.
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

import com.garvanix.R;

public final class RecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView publishTime;

  /**
   * Same object as rootView, since the root LinearLayout is also exposed under this name.
   */
  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  private RecommendHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView more,
      @NonNull TextView publishTime, @NonNull LinearLayout userInfoLayout,
      @NonNull ImageView userLogo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.more = more;
    this.publishTime = publishTime;
    this.userInfoLayout = userInfoLayout;
    this.userLogo = userLogo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.more;
      ImageView more = rootView.findViewById(R.id.more);
      if (more == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = rootView.findViewById(R.id.publish_time);
      if (publishTime == null) {
        break missingId;
      }

      // Taken by casting the root with no id check, so it can never trigger the missing-view
      // error. A root that is not a LinearLayout throws ClassCastException here, after more and
      // publish_time have already been found.
      LinearLayout userInfoLayout = (LinearLayout) rootView;

      id = com.bjcscn.garvanix.R.id.user_logo;
      ImageView userLogo = rootView.findViewById(com.bjcscn.garvanix.R.id.user_logo);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      return new RecommendHeaderBinding((LinearLayout) rootView, more, publishTime, userInfoLayout,
          userLogo, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
