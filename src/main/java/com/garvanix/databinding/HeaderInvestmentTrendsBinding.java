/*
 * Binds the header_investment_trends layout: a banner, its square container and four text views
 * under a LinearLayout root. The inflate overloads create the view tree and delegate to bind,
 * which resolves the six views one at a time and constructs the binding only if every lookup
 * succeeds. Any miss ends in a NullPointerException carrying the resource name of the first absent
 * id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class HeaderInvestmentTrendsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a layout whose root is not a LinearLayout fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final BGABanner banner;

  public final SquareRelativeLayout bannerContainer;

  public final TextView flfg;

  public final TextView jqqd;

  public final TextView sszc;

  public final TextView zsyz;

  private HeaderInvestmentTrendsBinding(LinearLayout rootView, BGABanner banner,
      SquareRelativeLayout bannerContainer, TextView flfg, TextView jqqd, TextView sszc,
      TextView zsyz) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.flfg = flfg;
    this.jqqd = jqqd;
    this.sszc = sszc;
    this.zsyz = zsyz;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderInvestmentTrendsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderInvestmentTrendsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent generate LayoutParams from the
    // root's layout_ attributes while bind still gets the root.
    View root = inflater.inflate(R.layout.header_investment_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderInvestmentTrendsBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The banner id is read from the com.bjcscn.garvanix R class, unlike the other ids here,
      // so that id must exist in the inflated layout too.
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_container;
      // banner and bannerContainer are looked up separately; findViewById does not check that one
      // lies inside the other.
      SquareRelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.flfg;
      TextView flfg = rootView.findViewById(id);
      if (flfg == null) {
        break missingId;
      }

      id = R.id.jqqd;
      TextView jqqd = rootView.findViewById(id);
      if (jqqd == null) {
        break missingId;
      }

      id = R.id.sszc;
      TextView sszc = rootView.findViewById(id);
      if (sszc == null) {
        break missingId;
      }

      id = R.id.zsyz;
      TextView zsyz = rootView.findViewById(id);
      if (zsyz == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out of the block.
      return new HeaderInvestmentTrendsBinding((LinearLayout) rootView, banner, bannerContainer,
          flfg, jqqd, sszc, zsyz);
    }
    // For example, if flfg is absent the banner and container lookups pass, id is left at flfg,
    // and the message is the fixed prefix followed by flfg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
