/*
 * Binds the item_tax_policy layout to typed fields for an image, name, time, title and zan view
 * under a LinearLayout root. Inflation goes through bind, which checks the five ids in declaration
 * order and stops at the first one missing, so a layout lacking both name and title is reported
 * only for name. The ids come from four R classes, but each lookup searches this one view tree.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemTaxPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView zan;

  private ItemTaxPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView zan) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.time = time;
    this.title = title;
    this.zan = zan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tax_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxPolicyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Taking the id from com.bjcscn.garvanix.R still yields a plain int, which findViewById
      // matches against the ids set in this inflated tree.
      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The time id is read from butterknife's R class; as with the other ids, the message on
      // failure is built from whatever name the resources report for it.
      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zan;
      TextView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException instead of the missing-view error.
      return new ItemTaxPolicyBinding((LinearLayout) rootView, image, name, time, title, zan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
