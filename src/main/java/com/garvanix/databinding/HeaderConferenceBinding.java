/*
 * Binds the header_conference layout, whose root is a SquareRelativeLayout, to a single banner
 * view. inflate builds the tree and hands it to bind, which resolves the banner by id and either
 * returns a binding or throws naming the missing id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class HeaderConferenceBinding implements ViewBinding {
  /**
   * Typed as SquareRelativeLayout because bind casts its argument to that class; another root type
   * fails with ClassCastException before construction.
   */
  private final SquareRelativeLayout rootView;

  public final BGABanner banner;

  private HeaderConferenceBinding(SquareRelativeLayout rootView, BGABanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  public static HeaderConferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderConferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached in every case; the attach step is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderConferenceBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new HeaderConferenceBinding((SquareRelativeLayout) rootView, banner);
    }
    // Reached only through the break; getResourceName turns the int id back into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
