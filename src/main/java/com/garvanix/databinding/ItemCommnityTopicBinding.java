/*
 * Binds the item_commnity_topic row: a LinearLayout root whose only looked-up child is a TextView,
 * plus a root field holding the root view itself. bind casts the root first and then searches for
 * text, throwing with the text id's name if it is absent. inflate inflates the row detached and
 * then calls bind.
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

/**
 * A view binding class for the layout file R.layout.item_commnity_topic
 */
public final class ItemCommnityTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, filled by a cast. It never takes part in the missing-view check.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * 话题内容
   */
  @NonNull
  public final TextView text;

  private ItemCommnityTopicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommnityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommnityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching. The explicit addView below runs only when asked,
    // and the binding always wraps the row.
    View root = inflater.inflate(R.layout.item_commnity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommnityTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before text is sought.
      LinearLayout root = (LinearLayout) rootView;

      // text is the only lookup, so id is assigned exactly once and any break reports the text id.
      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ItemCommnityTopicBinding((LinearLayout) rootView, root, text);
    }
    // Reached only when text was not found; getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
