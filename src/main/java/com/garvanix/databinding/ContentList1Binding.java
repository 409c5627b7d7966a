/*
 * Binds the content_list1 layout, whose root is a SwipeRefreshLayout, to a holder with typed
 * references to a NestedScrollView, a RecyclerView and the refresh layout itself. inflate
 * delegates to bind, which resolves the two child IDs in order. bind returns a holder only when
 * both are found, and otherwise throws NullPointerException naming the first one missing.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ContentList1Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than looking it up by ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentList1Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nestedScrollview, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_list1, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentList1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view; for example,
      // if this first lookup returns null, the error names nestedScrollview and recycler_view is
      // never searched.
      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the refresh layout; the cast throws
      // ClassCastException if the root is another view type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ContentList1Binding((SwipeRefreshLayout) rootView, nestedScrollview, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
