/*
 * Wraps one inflated layout item whose root is a square relative layout holding a banner view. The
 * inflate methods build the view tree and then pass it to bind, which finds the banner by id and
 * either returns a binding that holds the root and banner, or throws an error naming the id it
 * could not find. The instance keeps only those two references and never changes them.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ItemArticleListBannerBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final BGABanner banner;

  private ItemArticleListBannerBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull BGABanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params, and the return value is the item root itself rather than the parent; the
    // addView below then attaches it only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw below, with id
    // holding the id that was not found.
    missingId: {
      // The id comes from com.bjcscn.garvanix.R, not this module's R, so the layout must use
      // that id.
      BGABanner banner = rootView.findViewById(com.bjcscn.garvanix.R.id.banner);
      if (banner == null) {
        id = com.bjcscn.garvanix.R.id.banner;
        break missingId;
      } else{
        // The root must be a SquareRelativeLayout, or this cast throws ClassCastException before
        // any binding is made.
        return new ItemArticleListBannerBinding((SquareRelativeLayout) rootView, banner);
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
