/*
 * Holds three tab labels, all, essence and related, each a TextView under a LinearLayout root.
 * inflate builds item_header_tabs and bind looks up the three labels in that order. A caller can
 * then set text, selection or click handling on each label through the final fields and attach
 * getRoot where the tabs should show.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemHeaderTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three label fields are set once in the constructor and never change, so a binding stays
   * tied to the view tree it was made from.
   */
  @NonNull
  public final TextView all;

  @NonNull
  public final TextView essence;

  @NonNull
  public final TextView related;

  private ItemHeaderTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
      @NonNull TextView essence, @NonNull TextView related) {
    this.rootView = rootView;
    this.all = all;
    this.essence = essence;
    this.related = related;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added at the end of parent's children through
    // addView, with the params the inflater built from parent.
    View root = inflater.inflate(R.layout.item_header_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTabsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Labels are checked as all, essence, related; if both all and related are missing, only all
    // is reported, because the block is left at the first null.
    missingId: {
      id = R.id.all;
      TextView all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.essence;
      TextView essence = rootView.findViewById(id);
      if (essence == null) {
        break missingId;
      }

      // related is checked last, so reaching this line means all and essence were both found.
      id = R.id.related;
      TextView related = rootView.findViewById(id);
      if (related == null) {
        break missingId;
      }

      // All three labels are TextViews, so passing them in a different order would still compile;
      // the order here must follow the constructor.
      return new ItemHeaderTabsBinding((LinearLayout) rootView, all, essence, related);
    }
    // The break sets nothing else, so id still holds whichever of the three lookups failed when
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
