/*
 * Binds the content_search_container layout: a LinearLayout root holding a TextView, a
 * FrameLayout, a RoundEditText and another LinearLayout. The inflate overloads pass the inflated
 * root to bind. Bind looks up four children by id and reuses the root itself for the root field.
 * It builds the binding through the private constructor only when all four children are found.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundEditText;
import com.garvanix.R;

public final class ContentSearchContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as rootView and the value getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundEditText searchEdit;

  @NonNull
  public final LinearLayout toolBar;

  private ContentSearchContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout container, @NonNull LinearLayout root, @NonNull RoundEditText searchEdit,
      @NonNull LinearLayout toolBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.root = root;
    this.searchEdit = searchEdit;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_search_container, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The layout's root view is itself the "root" view.
      LinearLayout root = (LinearLayout) rootView;

      // search_edit and tool_bar come from com.bjcscn.garvanix.R, while cancel and container use
      // com.garvanix.R; the root cast above runs before these lookups, so a non-LinearLayout root
      // throws ClassCastException even if search_edit is also missing.
      id = com.bjcscn.garvanix.R.id.search_edit;
      RoundEditText searchEdit = (RoundEditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.tool_bar;
      LinearLayout toolBar = (LinearLayout) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field, so
      // both refer to the same LinearLayout.
      return new ContentSearchContainerBinding((LinearLayout) rootView, cancel, container, root,
          searchEdit, toolBar);
    }
    // Because root needs no lookup, only cancel, container, search_edit or tool_bar can be the id
    // named here; getResourceName itself throws Resources.NotFoundException if the id has no entry
    // in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
