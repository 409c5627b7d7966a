/*
 * Binds item_search, a LinearLayout root holding a SearchEditText, to a typed holder. inflate
 * produces the views and passes the root to bind. bind must locate the search field by id, or it
 * throws a NullPointerException that names the missing resource.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;
import com.garvanix.fragment.community.tab3.SearchEditText;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by search_edit and cast to SearchEditText, so the layout must declare that class for the
   * id.
   */
  @NonNull
  public final SearchEditText searchEdit;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull SearchEditText searchEdit) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachment happens via addView, so a null parent with the flag
    // set throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from the com.bjcscn.garvanix R class, so the layout must use that resource
      // id.
      id = com.bjcscn.garvanix.R.id.search_edit;
      SearchEditText searchEdit = (SearchEditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemSearchBinding((LinearLayout) rootView, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
