/*
 * Binds the content_report layout, a NestedScrollView holding an EditText, a NoScrollerGridView
 * and a MaterialButton. Either inflate overload inflates the layout and passes its root to bind.
 * Bind looks up the three children and builds the binding only if all are present; otherwise it
 * throws with the name of the first missing id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.library.base.widget.NoScrollerGridView;
import com.garvanix.R;

public final class ContentReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final NoScrollerGridView gridview;

  @NonNull
  public final MaterialButton submit;

  private ContentReportBinding(@NonNull NestedScrollView rootView, @NonNull EditText content,
      @NonNull NoScrollerGridView gridview, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.content = content;
    this.gridview = gridview;
    this.submit = submit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout attributes from inflation and stays detached until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides LayoutParams; passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.content_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids here come from three R classes: content from com.library.base.R, gridview from
      // com.bjcscn.garvanix.R and submit from com.garvanix.R, and each lookup matches only a view
      // tagged with its own class's id.
      id = com.library.base.R.id.content;
      EditText content = (EditText) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.gridview;
      NoScrollerGridView gridview = (NoScrollerGridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = (MaterialButton) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a view of another type throws
      // ClassCastException.
      return new ContentReportBinding((NestedScrollView) rootView, content, gridview, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
