/*
 * Binds item_search_content, a LinearLayout root with a single TextView, into a holder. The
 * inflate overloads inflate the layout and call bind. bind either finds the search_content view
 * and wraps it with the root or throws a NullPointerException carrying that id's resource name.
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

public final class ItemSearchContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchContent;

  private ItemSearchContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchContent) {
    this.rootView = rootView;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params; attaching happens through addView, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_content;
      TextView searchContent = (TextView) rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      return new ItemSearchContentBinding((LinearLayout) rootView, searchContent);
    }
    // With only one lookup, the id named here is always search_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
