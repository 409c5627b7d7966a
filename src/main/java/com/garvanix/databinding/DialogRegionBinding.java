/*
 * Binds the dialog_region layout's two WheelView children, city and province, to final fields
 * under a LinearLayout root. inflate creates the tree and delegates to bind. bind looks up city
 * first, then province, and throws a NullPointerException naming the first id it cannot find.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.garvanix.R;

public final class DialogRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView city;

  @NonNull
  public final WheelView province;

  private DialogRegionBinding(@NonNull LinearLayout rootView, @NonNull WheelView city,
      @NonNull WheelView province) {
    this.rootView = rootView;
    this.city = city;
    this.province = province;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; getRoot() must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups so the failing one can be named after the block.
    missingId: {
      id = R.id.city;
      WheelView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.province;
      WheelView province = rootView.findViewById(id);
      if (province == null) {
        break missingId;
      }

      // Both wheels were found; the root must be a LinearLayout or the cast throws.
      return new DialogRegionBinding((LinearLayout) rootView, city, province);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
