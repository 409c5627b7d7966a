/*
 * Gives typed access to the twenty required views of the content_city_shop layout, rooted in a
 * CoordinatorLayout. These are a banner, tabs, a pager, a list, and four numbered sets of item,
 * image, title and view. The inflate overloads build the tree and hand its root to bind, the only
 * caller of the private constructor. bind checks the views in a fixed order and throws
 * NullPointerException naming the first one absent, so a returned instance has every field set.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.library.base.widget.NoScrollerRecyclerView;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ContentCityShopBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to CoordinatorLayout after all lookups, so a root
   * of another class throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the reference to the BGABanner is stored; no adapter or data is set on it in this class.
   */
  @NonNull
  public final BGABanner banner;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  /**
   * Numbered fields such as item1, image1, title1 and view1 are linked only by their digit. This
   * class holds each one as an independent reference, and nothing here ties them together.
   */
  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final NoScrollerRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final RoundTextView view1;

  @NonNull
  public final RoundTextView view2;

  @NonNull
  public final RoundTextView view3;

  @NonNull
  public final RoundTextView view4;

  /**
   * Held separately from tabs; this class never connects the TabLayout to the ViewPager, so any
   * linking has to happen where the binding is used.
   */
  @NonNull
  public final ViewPager viewpager;

  private ContentCityShopBinding(@NonNull CoordinatorLayout rootView, @NonNull BGABanner banner,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull RelativeLayout item1, @NonNull RelativeLayout item2,
      @NonNull RelativeLayout item3, @NonNull RelativeLayout item4,
      @NonNull NoScrollerRecyclerView recyclerView, @NonNull TabLayout tabs,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull RoundTextView view1, @NonNull RoundTextView view2,
      @NonNull RoundTextView view3, @NonNull RoundTextView view4, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_city_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCityShopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The break jumps past the constructor call with id left at the failed lookup. For example, if
    // banner and image1 to image3 exist but image4 does not, the message names image4 and the
    // fifteen later lookups are skipped.
    missingId: {
      id = com.bjcscn.garvanix.R.id.banner;
      BGABanner banner = rootView.findViewById(com.bjcscn.garvanix.R.id.banner);
      if (banner == null) {
        break missingId;
      }

      // The numbered ids use the com.garvanix R class while banner, tabs, recycler_view and
      // viewpager use com.bjcscn.garvanix, so both must resolve to this layout's ids.
      id = R.id.image1;
      ImageView image1 = rootView.findViewById(R.id.image1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(R.id.image3);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = rootView.findViewById(R.id.image4);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = rootView.findViewById(R.id.item1);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = rootView.findViewById(R.id.item2);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RelativeLayout item3 = rootView.findViewById(R.id.item3);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = rootView.findViewById(R.id.item4);
      if (item4 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.recycler_view;
      // Assigning to NoScrollerRecyclerView casts the found view, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-view path.
      NoScrollerRecyclerView recyclerView = rootView.findViewById(com.bjcscn.garvanix.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.tabs;
      TabLayout tabs = rootView.findViewById(com.bjcscn.garvanix.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = rootView.findViewById(R.id.title3);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = rootView.findViewById(R.id.title4);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.view1;
      RoundTextView view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      RoundTextView view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      RoundTextView view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      RoundTextView view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(com.bjcscn.garvanix.R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // All twenty views have passed their null checks by this point, so the constructor never
      // receives a null field.
      return new ContentCityShopBinding((CoordinatorLayout) rootView, banner, image1, image2, image3,
          image4, item1, item2, item3, item4, recyclerView, tabs, title1, title2, title3, title4,
          view1, view2, view3, view4, viewpager);
    }
    // getResourceName turns the failed id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
