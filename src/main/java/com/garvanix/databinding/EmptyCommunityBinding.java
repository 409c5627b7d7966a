/*
 * Binds the empty_community layout, rooted in a NestedScrollView, to a create text view, a
 * data_empty FrameLayout and its text view. inflate inflates the layout and passes the root to
 * bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first missing one. Unlike the empty_my_community binding, data_empty here is a descendant found
 * by id, not the root itself.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class EmptyCommunityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView create;

  /**
   * Resolved by id below the root, so it is a separate view from getRoot().
   */
  @NonNull
  public final FrameLayout dataEmpty;

  @NonNull
  public final TextView dataEmptyText;

  private EmptyCommunityBinding(@NonNull NestedScrollView rootView, @NonNull TextView create,
      @NonNull FrameLayout dataEmpty, @NonNull TextView dataEmptyText) {
    this.rootView = rootView;
    this.create = create;
    this.dataEmpty = dataEmpty;
    this.dataEmptyText = dataEmptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true adds the root explicitly and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run create, data_empty, data_empty_text; the earliest missing id is the one
    // reported.
    missingId: {
      id = R.id.create;
      TextView create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = R.id.data_empty;
      FrameLayout dataEmpty = rootView.findViewById(id);
      if (dataEmpty == null) {
        break missingId;
      }

      id = R.id.data_empty_text;
      TextView dataEmptyText = rootView.findViewById(id);
      if (dataEmptyText == null) {
        break missingId;
      }

      // Reached after all three children were found; the cast requires the root to be a
      // NestedScrollView.
      return new EmptyCommunityBinding((NestedScrollView) rootView, create, dataEmpty,
          dataEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
