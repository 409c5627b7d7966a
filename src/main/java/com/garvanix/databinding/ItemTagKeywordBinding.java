/*
 * Inflates or wraps the item_tag_keyword layout, a FrameLayout root holding one RoundTextView
 * found by the tag id. The inflate overloads pass the inflated root to bind, which either returns
 * a binding with that view or throws an exception naming the missing id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ItemTagKeywordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView tag;

  private ItemTagKeywordBinding(@NonNull FrameLayout rootView, @NonNull RoundTextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent is used for layout params only, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagKeywordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.tag;
      // findViewById casts through its generic return type, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view exception.
      RoundTextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the tag lookup succeeds, so a missing tag is reported
      // even when the root type is also wrong.
      return new ItemTagKeywordBinding((FrameLayout) rootView, tag);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, instead
    // of producing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
