/*
 * Wraps an inflated item_recommend4 layout, a LinearLayout root holding a NoScrollerGridView, for
 * typed access. inflate builds the view tree and hands it to bind. bind must find the grid by id
 * before a binding is created; if the grid is absent, it throws a NullPointerException that
 * carries the resource name of that id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerGridView;
import com.garvanix.R;

public final class ItemRecommend4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollerGridView gridview;

  private ItemRecommend4Binding(@NonNull LinearLayout rootView,
      @NonNull NoScrollerGridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommend4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommend4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, whatever the flag says; attachment happens through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommend4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from the com.bjcscn.garvanix R class, so the layout must use that resource
      // id.
      id = com.bjcscn.garvanix.R.id.gridview;
      NoScrollerGridView gridview = (NoScrollerGridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      return new ItemRecommend4Binding((LinearLayout) rootView, gridview);
    }
    // Reached only through the break, so id still holds the id that was not found. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
