/*
 * Binds the dialog_present layout's count text, grid and three RoundTextView controls (jia, jian,
 * send) to final fields. inflate inflates the layout and hands its root to bind, which resolves
 * the five children in a fixed order. Only a complete set produces a binding; the first absent
 * child ends the lookups with a NullPointerException carrying its resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class DialogPresentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final GridView gridview;

  /**
   * Typed as RoundTextView, so the layout element with this id must be that class or a subclass,
   * or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView jia;

  @NonNull
  public final RoundTextView jian;

  @NonNull
  public final RoundTextView send;

  private DialogPresentBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull GridView gridview, @NonNull RoundTextView jia, @NonNull RoundTextView jian,
      @NonNull RoundTextView send) {
    this.rootView = rootView;
    this.count = count;
    this.gridview = gridview;
    this.jia = jia;
    this.jian = jian;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a parentless tree; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under this method's control; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is count, gridview, jia, jian, send; when several are missing, the earliest in
    // this order is the one named.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.gridview;
      GridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.jia;
      RoundTextView jia = rootView.findViewById(id);
      if (jia == null) {
        break missingId;
      }

      id = R.id.jian;
      RoundTextView jian = rootView.findViewById(id);
      if (jian == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.send;
      RoundTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // Only reached after all five lookups succeeded; the root is cast to LinearLayout.
      return new DialogPresentBinding((LinearLayout) rootView, count, gridview, jia, jian, send);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
