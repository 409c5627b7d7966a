/*
 * Wraps the layout_publish layout, whose whole tree is a single FloatingActionButton, so the
 * exposed publish field is the root itself. inflate builds the view and delegates to bind, which
 * does no id lookup and only casts the given view.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvanix.R;

public final class LayoutPublishBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton publish;

  private LayoutPublishBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton publish) {
    this.rootView = rootView;
    this.publish = publish;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException whose message is
    // rootView, instead of passing null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FloatingActionButton fails here with ClassCastException.
    FloatingActionButton publish = (FloatingActionButton) rootView;

    return new LayoutPublishBinding((FloatingActionButton) rootView, publish);
  }
}
