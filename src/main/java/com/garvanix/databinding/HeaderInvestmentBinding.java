package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

/**
 * Binding for header_investment; same shape as the conference header, with a SquareRelativeLayout
 * root and one banner.
 */
public final class HeaderInvestmentBinding implements ViewBinding {
  private final SquareRelativeLayout rootView;

  public final BGABanner banner;

  private HeaderInvestmentBinding(SquareRelativeLayout rootView, BGABanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  public static HeaderInvestmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned root is the inflated layout; when
   * attachToParent is true, parent must be non-null.
   */
  public static HeaderInvestmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the banner id from the com.bjcscn.garvanix R class to resolve under rootView; if it
   * does not, the exception names that id.
   */
  public static HeaderInvestmentBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new HeaderInvestmentBinding((SquareRelativeLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
