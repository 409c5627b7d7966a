/*
 * Binds item_tw_header: a RelativeLayout root holding a RelativeLayout found as dd and a
 * RoundTextView found as time. The inflate overloads feed bind, which looks up dd first and then
 * time, and throws an exception naming whichever is missing first. The time id is taken from
 * butterknife's R class, while dd comes from this module's R.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ItemTwHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dd;

  @NonNull
  public final RoundTextView time;

  private ItemTwHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dd,
      @NonNull RoundTextView time) {
    this.rootView = rootView;
    this.dd = dd;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent here; attaching is separate and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tw_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.dd;
      // If dd is absent, time is not looked up, so the exception names dd even when both are
      // missing.
      RelativeLayout dd = rootView.findViewById(id);
      if (dd == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      // A view with this id that is not a RoundTextView fails the implicit cast with
      // ClassCastException rather than the missing-view exception.
      RoundTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemTwHeaderBinding((RelativeLayout) rootView, dd, time);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, in
    // which case this message is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
