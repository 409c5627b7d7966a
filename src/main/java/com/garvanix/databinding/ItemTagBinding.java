/*
 * Wraps the item_tag layout, whose root is itself a TextView. bind exposes that one view both as
 * the root and as the tag field, so there is no child lookup, and the only ways to fail are a null
 * root or a root that is not a TextView.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tag;

  private ItemTagBinding(@NonNull TextView rootView, @NonNull TextView tag) {
    this.rootView = rootView;
    // tag and rootView point to the same object, because bind passes the one cast view for both.
    this.tag = tag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView" before either cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tag = (TextView) rootView;
    return new ItemTagBinding((TextView) rootView, tag);
  }
}
