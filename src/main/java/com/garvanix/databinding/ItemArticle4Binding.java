/*
 * Binds the item_article4 layout: a LinearLayout root that must contain a NoScrollerGridView under
 * the gridview id. Callers inflate through this class or pass an existing view to bind. bind
 * returns a binding with both references, or throws when the grid view is absent.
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

public final class ItemArticle4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollerGridView gridview;

  private ItemArticle4Binding(@NonNull LinearLayout rootView,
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
  public static ItemArticle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives LayoutParams fitted to that container,
    // while the item view itself is what gets returned.
    View root = inflater.inflate(R.layout.item_article4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle4Binding bind(@NonNull View rootView) {
    int id;
    // findViewById is generic, so the result is assigned straight to NoScrollerGridView; a view of
    // another type under this id would fail with ClassCastException at this assignment rather than
    // return null.
    missingId: {
      id = com.bjcscn.garvanix.R.id.gridview;
      NoScrollerGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      return new ItemArticle4Binding((LinearLayout) rootView, gridview);
    }
    // Reached only by the break above, with id still holding the gridview id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
