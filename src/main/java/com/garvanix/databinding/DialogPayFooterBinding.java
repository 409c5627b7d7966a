/*
 * Binds the dialog_pay_footer layout, whose root is a LinearLayout, to a checkbox and two text
 * views named footer and protocol. inflate creates the tree and passes its root to bind. bind
 * looks up the three children in order and stops at the first one that is absent, throwing a
 * NullPointerException that names its id. Fields are final and set once, so a binding always
 * refers to the tree it was created from.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class DialogPayFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView protocol;

  private DialogPayFooterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView footer, @NonNull TextView protocol) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.footer = footer;
    this.protocol = protocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added explicitly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the code after this block knows which view was missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // instead of the missing-view exception.
      return new DialogPayFooterBinding((LinearLayout) rootView, checkbox, footer, protocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
