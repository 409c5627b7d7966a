/*
 * Wraps the item_header_notify_list layout: a LinearLayout root holding one
 * NoScrollerRecyclerView. inflate builds the layout and bind finds the list by id, so a caller
 * holding this object can set an adapter on recyclerView and add getRoot to a parent. Only one
 * child is checked, so a missing or wrongly typed list view is the only way bind fails apart from
 * a root of the wrong type.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerRecyclerView;
import com.garvanix.R;

public final class ItemHeaderNotifyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the recycler_view id, which the activities header also uses; each binding searches
   * only its own root, so the two do not clash.
   */
  @NonNull
  public final NoScrollerRecyclerView recyclerView;

  private ItemHeaderNotifyListBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollerRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The two-argument overload supplies a null parent and false, so that path never reaches
    // addView.
    View root = inflater.inflate(R.layout.item_header_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderNotifyListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // If the view with this id is not a NoScrollerRecyclerView, this assignment throws
      // ClassCastException before the null check runs.
      NoScrollerRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so item_header_notify_list must keep a LinearLayout at its
      // top.
      return new ItemHeaderNotifyListBinding((LinearLayout) rootView, recyclerView);
    }
    // Reached only after the break, with id on the list's id, so the message always names
    // recycler_view in this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
