/*
 * Binds the item_tw_image layout: a LinearLayout root with content and picContent text, the dd and
 * ddd containers, a NoScrollerGridView, a line view, a RoundRelativeLayout point and a time
 * TextView. Both inflate overloads end in bind, which resolves the eight ids in a fixed order
 * drawn from four R classes and builds the binding only if every one is present. The first failing
 * lookup ends the search, so later ids are not checked and only that one is named in the
 * exception.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerGridView;
import com.library.base.widget.round.RoundRelativeLayout;
import com.garvanix.R;

public final class ItemTwImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout dd;

  @NonNull
  public final LinearLayout ddd;

  @NonNull
  public final NoScrollerGridView gridview;

  /**
   * Typed as a plain View, so any widget class carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView picContent;

  @NonNull
  public final RoundRelativeLayout point;

  @NonNull
  public final TextView time;

  private ItemTwImageBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout dd, @NonNull LinearLayout ddd, @NonNull NoScrollerGridView gridview,
      @NonNull View line, @NonNull TextView picContent, @NonNull RoundRelativeLayout point,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.dd = dd;
    this.ddd = ddd;
    this.gridview = gridview;
    this.line = line;
    this.picContent = picContent;
    this.point = point;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_tw_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The content id comes from com.library.base.R; the lookup still searches only this tree, so
      // the view must be present in item_tw_image itself or in what it includes.
      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dd;
      RelativeLayout dd = rootView.findViewById(id);
      if (dd == null) {
        break missingId;
      }

      id = R.id.ddd;
      LinearLayout ddd = rootView.findViewById(id);
      if (ddd == null) {
        break missingId;
      }

      // The grid id comes from the com.bjcscn.garvanix R class, not this module's R.
      id = com.bjcscn.garvanix.R.id.gridview;
      NoScrollerGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.line;
      // Because the target type is View, this step can fail only by absence, never by a
      // ClassCastException.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.picContent;
      TextView picContent = rootView.findViewById(id);
      if (picContent == null) {
        break missingId;
      }

      id = R.id.point;
      // A view with the point id that is not a RoundRelativeLayout fails the implicit cast with
      // ClassCastException instead of breaking out.
      RoundRelativeLayout point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point, and the root is cast to LinearLayout only
      // now, so a wrong root type shows up as ClassCastException.
      return new ItemTwImageBinding((LinearLayout) rootView, content, dd, ddd, gridview, line,
          picContent, point, time);
    }
    // If, for example, ddd is the first view missing, id still holds R.id.ddd, and the message
    // names it even when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
