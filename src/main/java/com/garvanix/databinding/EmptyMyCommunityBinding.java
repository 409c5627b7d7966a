/*
 * Binds the empty_my_community layout to a create text view, a data_empty container and its text
 * view. The FrameLayout root doubles as data_empty, so getRoot() and dataEmpty are the same
 * object. inflate creates the tree and calls bind. bind checks only create and data_empty_text and
 * throws a NullPointerException naming whichever of them is missing first.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class EmptyMyCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView create;

  @NonNull
  public final FrameLayout dataEmpty;

  @NonNull
  public final TextView dataEmptyText;

  private EmptyMyCommunityBinding(@NonNull FrameLayout rootView, @NonNull TextView create,
      @NonNull FrameLayout dataEmpty, @NonNull TextView dataEmptyText) {
    this.rootView = rootView;
    this.create = create;
    this.dataEmpty = dataEmpty;
    this.dataEmptyText = dataEmptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the explicit add needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.empty_my_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMyCommunityBinding bind(@NonNull View rootView) {
    int id;
    // A break from either lookup lands after the block with id naming the missing view.
    missingId: {
      id = R.id.create;
      TextView create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      // The root view itself is the data_empty container.
      FrameLayout dataEmpty = (FrameLayout) rootView;

      id = R.id.data_empty_text;
      TextView dataEmptyText = rootView.findViewById(id);
      if (dataEmptyText == null) {
        break missingId;
      }

      // Both lookups succeeded; rootView is cast a second time and both casts fail with
      // ClassCastException on a non-FrameLayout root.
      return new EmptyMyCommunityBinding((FrameLayout) rootView, create, dataEmpty, dataEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
