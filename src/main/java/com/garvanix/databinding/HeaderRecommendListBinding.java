/*
 * Gives typed access to the fragment_container FrameLayout inside the header_recommend_list
 * layout. inflate creates the tree and bind looks the container up, returning the binding or
 * throwing with the id's resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class HeaderRecommendListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout fragmentContainer;

  private HeaderRecommendListBinding(LinearLayout rootView, FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderRecommendListBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, no LayoutParams are generated for
    // the root and it is left detached.
    return inflate(inflater, null, false);
  }

  public static HeaderRecommendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderRecommendListBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This binding needs the fragment_container id; HeaderFollowListBinding looks up
      // fragment_container1 instead.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new HeaderRecommendListBinding((LinearLayout) rootView, fragmentContainer);
    }
    // Only reached via the break above, so id still holds fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
