/*
 * Maps the header_home layout onto eight typed fields: two banners, two square containers and four
 * text views under a LinearLayout root. inflate builds the tree, optionally adds it to a parent,
 * then calls bind, which finds each view in the order the fields are declared. The first lookup
 * that returns null stops the sequence and the exception names only that id, so any later missing
 * views go unreported until it is present. All fields are final and set once by the private
 * constructor.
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

public final class HeaderHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final BGABanner banner;

  public final BGABanner banner1;

  public final SquareRelativeLayout bannerContainer;

  public final SquareRelativeLayout bannerContainer1;

  public final TextView fbxm;

  public final TextView tzdx;

  public final TextView xmtz;

  public final TextView zshy;

  private HeaderHomeBinding(LinearLayout rootView, BGABanner banner, BGABanner banner1,
      SquareRelativeLayout bannerContainer, SquareRelativeLayout bannerContainer1, TextView fbxm,
      TextView tzdx, TextView xmtz, TextView zshy) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner1 = banner1;
    this.bannerContainer = bannerContainer;
    this.bannerContainer1 = bannerContainer1;
    this.fbxm = fbxm;
    this.tzdx = tzdx;
    this.xmtz = xmtz;
    this.zshy = zshy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderHomeBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static HeaderHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached and attached below through addView, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderHomeBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id comes from the com.bjcscn.garvanix R class, while the rest use
      // com.garvanix.R, so both classes must agree with the inflated layout.
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner1;
      // Each lookup overwrites id, so after a break it holds exactly the id that failed.
      BGABanner banner1 = rootView.findViewById(id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner_container;
      SquareRelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_container1;
      SquareRelativeLayout bannerContainer1 = rootView.findViewById(id);
      if (bannerContainer1 == null) {
        break missingId;
      }

      id = R.id.fbxm;
      TextView fbxm = rootView.findViewById(id);
      if (fbxm == null) {
        break missingId;
      }

      id = R.id.tzdx;
      TextView tzdx = rootView.findViewById(id);
      if (tzdx == null) {
        break missingId;
      }

      id = R.id.xmtz;
      TextView xmtz = rootView.findViewById(id);
      if (xmtz == null) {
        break missingId;
      }

      id = R.id.zshy;
      TextView zshy = rootView.findViewById(id);
      if (zshy == null) {
        break missingId;
      }

      // Views are passed by position, so the argument order must match the constructor parameters;
      // several share a type, so a swapped pair would still compile.
      return new HeaderHomeBinding((LinearLayout) rootView, banner, banner1, bannerContainer,
          bannerContainer1, fbxm, tzdx, xmtz, zshy);
    }
    // getResourceName throws Resources.NotFoundException for an id these Resources do not know,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
