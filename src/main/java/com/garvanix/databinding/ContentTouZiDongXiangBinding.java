/*
 * Binds the content_tou_zi_dong_xiang layout, whose CoordinatorLayout root holds an AppBarLayout,
 * two BGABanner widgets each with a SquareRelativeLayout container, a FrameLayout content area, a
 * top row, and four groups. Each group consists of a TextView, an ImageView and a LinearLayout,
 * named flfg, sszc, zsyz and zzzj. inflate passes the root to bind, which looks up twenty IDs in
 * order and builds the binding only if every one is found. The coordinatorLayout field is not
 * looked up: it is the root itself. The first missing ID throws a NullPointerException naming it.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ContentTouZiDongXiangBinding implements ViewBinding {
  /**
   * The same object is also stored in coordinatorLayout. getRoot returns this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final BGABanner banner1;

  @NonNull
  public final SquareRelativeLayout bannerContainer;

  @NonNull
  public final SquareRelativeLayout bannerContainer1;

  /**
   * Refers to the very same view as rootView, since bind sets it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView flfg;

  @NonNull
  public final ImageView flfgIcon;

  /**
   * The four name groups follow one pattern: a TextView with the bare name, an ImageView with the
   * _icon suffix, and a LinearLayout with the _layout suffix.
   */
  @NonNull
  public final LinearLayout flfgLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final TextView sszc;

  @NonNull
  public final ImageView sszcIcon;

  @NonNull
  public final LinearLayout sszcLayout;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView zsyz;

  @NonNull
  public final ImageView zsyzIcon;

  @NonNull
  public final LinearLayout zsyzLayout;

  @NonNull
  public final TextView zzzj;

  @NonNull
  public final ImageView zzzjIcon;

  @NonNull
  public final LinearLayout zzzjLayout;

  private ContentTouZiDongXiangBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull BGABanner banner, @NonNull BGABanner banner1,
      @NonNull SquareRelativeLayout bannerContainer,
      @NonNull SquareRelativeLayout bannerContainer1,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView flfg,
      @NonNull ImageView flfgIcon, @NonNull LinearLayout flfgLayout,
      @NonNull FrameLayout fragmentContent, @NonNull TextView sszc, @NonNull ImageView sszcIcon,
      @NonNull LinearLayout sszcLayout, @NonNull LinearLayout top, @NonNull TextView zsyz,
      @NonNull ImageView zsyzIcon, @NonNull LinearLayout zsyzLayout, @NonNull TextView zzzj,
      @NonNull ImageView zzzjIcon, @NonNull LinearLayout zzzjLayout) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.banner1 = banner1;
    this.bannerContainer = bannerContainer;
    this.bannerContainer1 = bannerContainer1;
    this.coordinatorLayout = coordinatorLayout;
    this.flfg = flfg;
    this.flfgIcon = flfgIcon;
    this.flfgLayout = flfgLayout;
    this.fragmentContent = fragmentContent;
    this.sszc = sszc;
    this.sszcIcon = sszcIcon;
    this.sszcLayout = sszcLayout;
    this.top = top;
    this.zsyz = zsyz;
    this.zsyzIcon = zsyzIcon;
    this.zsyzLayout = zsyzLayout;
    this.zzzj = zzzj;
    this.zzzjIcon = zzzjIcon;
    this.zzzjLayout = zzzjLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTouZiDongXiangBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, whose XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTouZiDongXiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the CoordinatorLayout root. Attaching
    // here would return the parent instead, and the casts in bind would then fail.
    View root = inflater.inflate(R.layout.content_tou_zi_dong_xiang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTouZiDongXiangBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so after a break the variable names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The banner ID comes from com.bjcscn.garvanix.R, while banner1 and every other ID here use
      // the imported R.
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner1;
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

      // No lookup is done here, because the root itself fills this field. The cast runs before the
      // flfg lookups, so a root of another type throws ClassCastException before any later missing
      // ID could be reported.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.flfg;
      TextView flfg = rootView.findViewById(id);
      if (flfg == null) {
        break missingId;
      }

      id = R.id.flfg_icon;
      ImageView flfgIcon = rootView.findViewById(id);
      if (flfgIcon == null) {
        break missingId;
      }

      id = R.id.flfg_layout;
      LinearLayout flfgLayout = rootView.findViewById(id);
      if (flfgLayout == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.sszc;
      TextView sszc = rootView.findViewById(id);
      if (sszc == null) {
        break missingId;
      }

      id = R.id.sszc_icon;
      ImageView sszcIcon = rootView.findViewById(id);
      if (sszcIcon == null) {
        break missingId;
      }

      id = R.id.sszc_layout;
      LinearLayout sszcLayout = rootView.findViewById(id);
      if (sszcLayout == null) {
        break missingId;
      }

      // top is typed as a LinearLayout, so the view with this ID must be one, or the assignment
      // from findViewById fails with a ClassCastException.
      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.zsyz;
      TextView zsyz = rootView.findViewById(id);
      if (zsyz == null) {
        break missingId;
      }

      id = R.id.zsyz_icon;
      ImageView zsyzIcon = rootView.findViewById(id);
      if (zsyzIcon == null) {
        break missingId;
      }

      id = R.id.zsyz_layout;
      LinearLayout zsyzLayout = rootView.findViewById(id);
      if (zsyzLayout == null) {
        break missingId;
      }

      id = R.id.zzzj;
      TextView zzzj = rootView.findViewById(id);
      if (zzzj == null) {
        break missingId;
      }

      id = R.id.zzzj_icon;
      ImageView zzzjIcon = rootView.findViewById(id);
      if (zzzjIcon == null) {
        break missingId;
      }

      id = R.id.zzzj_layout;
      LinearLayout zzzjLayout = rootView.findViewById(id);
      if (zzzjLayout == null) {
        break missingId;
      }

      // The constructor arguments keep the field order: the root comes first, then
      // coordinatorLayout in seventh place, which is the same object again.
      return new ContentTouZiDongXiangBinding((CoordinatorLayout) rootView, appbarLayout, banner,
          banner1, bannerContainer, bannerContainer1, coordinatorLayout, flfg, flfgIcon, flfgLayout,
          fragmentContent, sszc, sszcIcon, sszcLayout, top, zsyz, zsyzIcon, zsyzLayout, zzzj,
          zzzjIcon, zzzjLayout);
    }
    // The ID left in id is turned into a package:type/entry name, for example ending in
    // id/zzzj_icon if that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
