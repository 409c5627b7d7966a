/*
 * Wraps the header_follow_list layout, exposing a FrameLayout container beneath a LinearLayout
 * root. Both inflate paths end in bind, which finds the container by id and returns a binding, or
 * throws with the resource name when it is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class HeaderFollowListBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; getRoot hands it out unchanged.
   */
  private final LinearLayout rootView;

  public final FrameLayout fragmentContainer1;

  private HeaderFollowListBinding(LinearLayout rootView, FrameLayout fragmentContainer1) {
    this.rootView = rootView;
    this.fragmentContainer1 = fragmentContainer1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderFollowListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderFollowListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; when a parent is given, its LayoutParams
    // type still shapes the root's layout attributes.
    View root = inflater.inflate(R.layout.header_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderFollowListBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_container1;
      FrameLayout fragmentContainer1 = rootView.findViewById(id);
      // findViewById searches rootView and all its descendants, so the container may sit at any
      // depth; a null result skips the constructor.
      if (fragmentContainer1 == null) {
        break missingId;
      }

      return new HeaderFollowListBinding((LinearLayout) rootView, fragmentContainer1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
