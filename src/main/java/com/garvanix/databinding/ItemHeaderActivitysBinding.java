/*
 * Holds the views of a header layout that stacks a BGABanner, four numbered entry slots, a caption
 * TextView and a NoScrollerRecyclerView in a LinearLayout root. inflate builds
 * item_header_activitys and passes the root to bind. bind resolves each child by id in a fixed
 * order and stops at the first one missing. Once built, the object keeps final references to every
 * child, so callers reach any view without more lookups for the life of the header.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.library.base.widget.NoScrollerRecyclerView;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ItemHeaderActivitysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The banner is resolved before every other child, so if it is absent the error reports banner
   * even when other views are missing too.
   */
  @NonNull
  public final BGABanner banner;

  @NonNull
  public final TextView ddd;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  /**
   * The four item, image, title, secondTitle and view fields share the suffixes 1 to 4, so code
   * that fills slot n uses the five fields with suffix n.
   */
  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  /**
   * A NoScrollerRecyclerView sits inside this header, so its rows are laid out as part of the
   * header and not in a separate scrolling area.
   */
  @NonNull
  public final NoScrollerRecyclerView recyclerView;

  @NonNull
  public final TextView secondTitle1;

  @NonNull
  public final TextView secondTitle2;

  @NonNull
  public final TextView secondTitle3;

  @NonNull
  public final TextView secondTitle4;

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
   * Only stores its arguments; bind is the sole caller, and it passes a value for every parameter
   * only after checking each one for null.
   */
  private ItemHeaderActivitysBinding(@NonNull LinearLayout rootView, @NonNull BGABanner banner,
      @NonNull TextView ddd, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull RelativeLayout item1,
      @NonNull RelativeLayout item2, @NonNull RelativeLayout item3, @NonNull RelativeLayout item4,
      @NonNull NoScrollerRecyclerView recyclerView, @NonNull TextView secondTitle1,
      @NonNull TextView secondTitle2, @NonNull TextView secondTitle3,
      @NonNull TextView secondTitle4, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull RoundTextView view1,
      @NonNull RoundTextView view2, @NonNull RoundTextView view3, @NonNull RoundTextView view4) {
    this.rootView = rootView;
    this.banner = banner;
    this.ddd = ddd;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.recyclerView = recyclerView;
    this.secondTitle1 = secondTitle1;
    this.secondTitle2 = secondTitle2;
    this.secondTitle3 = secondTitle3;
    this.secondTitle4 = secondTitle4;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderActivitysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderActivitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false gives the root layout params sized for that
    // parent without adding it, which keeps the manual addView below the only attach step.
    View root = inflater.inflate(R.layout.item_header_activitys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderActivitysBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Checks run in field order and break at the first null, so only one missing id is reported
    // per call; fixing it may expose the next one on a rerun.
    missingId: {
      id = R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ddd;
      TextView ddd = rootView.findViewById(id);
      if (ddd == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RelativeLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      // Resource ids in snake_case map to camelCase locals, so recycler_view feeds recyclerView
      // and second_title1 feeds secondTitle1.
      id = R.id.recycler_view;
      NoScrollerRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_title1;
      TextView secondTitle1 = rootView.findViewById(id);
      if (secondTitle1 == null) {
        break missingId;
      }

      id = R.id.second_title2;
      TextView secondTitle2 = rootView.findViewById(id);
      if (secondTitle2 == null) {
        break missingId;
      }

      id = R.id.second_title3;
      TextView secondTitle3 = rootView.findViewById(id);
      if (secondTitle3 == null) {
        break missingId;
      }

      id = R.id.second_title4;
      TextView secondTitle4 = rootView.findViewById(id);
      if (secondTitle4 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      // findViewById infers its return type from the target variable, so a view with this id that
      // is not a RoundTextView throws ClassCastException here rather than taking the missing-view
      // path.
      id = R.id.view1;
      RoundTextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      RoundTextView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      RoundTextView view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      RoundTextView view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, 24 in all including the root;
      // reordering views of the same type, such as title1 and secondTitle1, would compile yet bind
      // the wrong views.
      return new ItemHeaderActivitysBinding((LinearLayout) rootView, banner, ddd, image1, image2,
          image3, image4, item1, item2, item3, item4, recyclerView, secondTitle1, secondTitle2,
          secondTitle3, secondTitle4, title1, title2, title3, title4, view1, view2, view3, view4);
    }
    // Only the break path reaches here, and id then names the first child that was not found, such
    // as the banner id when the banner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
