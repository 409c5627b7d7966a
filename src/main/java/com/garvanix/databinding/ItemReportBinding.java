/*
 * Binds item_report, whose root must be a SquareRelativeLayout, to a holder exposing one TextView.
 * Both inflate overloads funnel into bind, which finds the text view by id or throws a
 * NullPointerException with that id's resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ItemReportBinding implements ViewBinding {
  /**
   * The root is held as SquareRelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TextView text;

  private ItemReportBinding(@NonNull SquareRelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SquareRelativeLayout; any other root class
      // throws ClassCastException.
      return new ItemReportBinding((SquareRelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
