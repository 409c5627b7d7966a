/*
 * Wraps the single GridView of the dialog_community_category layout together with its LinearLayout
 * root. bind returns the binding when the gridview id is found and otherwise throws a
 * NullPointerException with the id's resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class DialogCommunityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  private DialogCommunityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, then attached manually below, so the value bound
    // is the layout root.
    View root = inflater.inflate(R.layout.dialog_community_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.gridview;
      GridView gridview = rootView.findViewById(id);
      // With only one lookup, id can hold nothing but the gridview id when the error path runs.
      if (gridview == null) {
        break missingId;
      }

      return new DialogCommunityCategoryBinding((LinearLayout) rootView, gridview);
    }
    // The message is built from the resource name, so it reads as the missing view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
