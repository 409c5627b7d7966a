/*
 * Binds the content_test layout, whose LinearLayout root holds ten TextViews kept as fields tab1
 * through tab10. inflate inflates the layout without attaching it, optionally adds it to the given
 * parent, and passes the root to bind. bind fetches each TextView by ID and builds the binding
 * only if all ten are present. The first absent ID produces a NullPointerException carrying that
 * ID's resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ContentTestBinding implements ViewBinding {
  /**
   * Root view returned from getRoot; every tab field is a descendant found from it with
   * findViewById.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tab1;

  /**
   * Fields and lookups are ordered by name compared as text, which puts tab10 directly after tab1
   * rather than at the end.
   */
  @NonNull
  public final TextView tab10;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tab6;

  @NonNull
  public final TextView tab7;

  @NonNull
  public final TextView tab8;

  @NonNull
  public final TextView tab9;

  private ContentTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tab1,
      @NonNull TextView tab10, @NonNull TextView tab2, @NonNull TextView tab3,
      @NonNull TextView tab4, @NonNull TextView tab5, @NonNull TextView tab6,
      @NonNull TextView tab7, @NonNull TextView tab8, @NonNull TextView tab9) {
    this.rootView = rootView;
    this.tab1 = tab1;
    this.tab10 = tab10;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.tab7 = tab7;
    this.tab8 = tab8;
    this.tab9 = tab9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Attaching here would
    // return the parent, which bind would then wrongly cast to LinearLayout.
    View root = inflater.inflate(R.layout.content_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTestBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so at a break it holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      // Because of the text ordering, if both tab2 and tab10 are missing, tab10 is checked first
      // and is the one named in the exception.
      id = R.id.tab10;
      TextView tab10 = rootView.findViewById(id);
      if (tab10 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = rootView.findViewById(id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView tab5 = rootView.findViewById(id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab6;
      TextView tab6 = rootView.findViewById(id);
      if (tab6 == null) {
        break missingId;
      }

      id = R.id.tab7;
      TextView tab7 = rootView.findViewById(id);
      if (tab7 == null) {
        break missingId;
      }

      id = R.id.tab8;
      TextView tab8 = rootView.findViewById(id);
      if (tab8 == null) {
        break missingId;
      }

      id = R.id.tab9;
      TextView tab9 = rootView.findViewById(id);
      if (tab9 == null) {
        break missingId;
      }

      // Arguments follow the same text order as the fields: tab1, tab10, then tab2 through tab9.
      return new ContentTestBinding((LinearLayout) rootView, tab1, tab10, tab2, tab3, tab4, tab5,
          tab6, tab7, tab8, tab9);
    }
    // Converts the failing ID into its package:type/entry name, for example ending in id/tab7, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
