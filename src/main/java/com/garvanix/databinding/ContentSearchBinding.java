/*
 * Binds the content_search layout: a LinearLayout root with a TextView, a FlexboxLayout and a
 * RecyclerView. Both inflate overloads lead into bind, which finds the three children and builds
 * the binding through the private constructor when all of them exist. If any is missing, bind
 * throws with the name of the first missing id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garvanix.R;

public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final FlexboxLayout historyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ContentSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull FlexboxLayout historyContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.delete = delete;
    this.historyContainer = historyContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller receives a root with no parent and must add it to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's value; for example, a
    // missing history_container leaves id at R.id.history_container, and recycler_view is never
    // searched.
    missingId: {
      id = R.id.delete;
      TextView delete = (TextView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.history_container;
      FlexboxLayout historyContainer = (FlexboxLayout) rootView.findViewById(id);
      if (historyContainer == null) {
        break missingId;
      }

      // recycler_view comes from com.bjcscn.garvanix.R, while the other two ids use
      // com.garvanix.R.
      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three children are non-null here; the root cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ContentSearchBinding((LinearLayout) rootView, delete, historyContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
