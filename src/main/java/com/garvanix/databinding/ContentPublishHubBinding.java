/*
 * Holds typed references into the content_publish_hub layout: a LinearLayout root with two
 * RoundRelativeLayout views. Both inflate overloads inflate the layout and then call bind. bind
 * can also be used on a tree that is already inflated. It finds the two views in order and throws
 * on the first one that is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundRelativeLayout;
import com.garvanix.R;

public final class ContentPublishHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRelativeLayout qy;

  @NonNull
  public final RoundRelativeLayout zfjg;

  private ContentPublishHubBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRelativeLayout qy, @NonNull RoundRelativeLayout zfjg) {
    this.rootView = rootView;
    this.qy = qy;
    this.zfjg = zfjg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublishHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublishHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters; addView attaches
    // the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_publish_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublishHubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both IDs come from this package's own R class; id is set before each lookup so that a
      // break leaves it naming the view that was not found.
      id = R.id.qy;
      RoundRelativeLayout qy = rootView.findViewById(R.id.qy);
      if (qy == null) {
        break missingId;
      }

      id = R.id.zfjg;
      RoundRelativeLayout zfjg = rootView.findViewById(R.id.zfjg);
      if (zfjg == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ContentPublishHubBinding((LinearLayout) rootView, qy, zfjg);
    }
    // getResourceName converts the failing integer ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
