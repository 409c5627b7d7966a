/*
 * Binds the empty_search_result layout, whose FrameLayout root also serves as data_empty, to that
 * container and its data_empty_text child. inflate inflates the layout and passes the root to
 * bind. The single lookup either yields a binding or throws a NullPointerException naming
 * data_empty_text.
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

public final class EmptySearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dataEmpty;

  @NonNull
  public final TextView dataEmptyText;

  private EmptySearchResultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dataEmpty,
      @NonNull TextView dataEmptyText) {
    this.rootView = rootView;
    this.dataEmpty = dataEmpty;
    this.dataEmptyText = dataEmptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree built with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, if requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // data_empty_text is the only id looked up, so it is the only id this block can report as
    // missing.
    missingId: {
      // The root view itself is the data_empty container.
      FrameLayout dataEmpty = (FrameLayout) rootView;

      id = R.id.data_empty_text;
      TextView dataEmptyText = rootView.findViewById(id);
      if (dataEmptyText == null) {
        break missingId;
      }

      // getRoot() and dataEmpty return the same FrameLayout.
      return new EmptySearchResultBinding((FrameLayout) rootView, dataEmpty, dataEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
