/*
 * Binds a message row layout with a RelativeLayout root, an image, a message text and a time text,
 * checked in the same order and with the same R classes as the row that ItemChartMeBinding binds.
 * inflate builds the view and passes it to bind. The first view that is not found stops bind with
 * a NullPointerException naming its id, and otherwise the binding holds the four references for
 * good.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemChartOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView time;

  private ItemChartOtherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull RelativeLayout root, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.root = root;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call yields the row root; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_chart_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image and message are looked up with com.library.base ids; a null for either ends the
      // binding before time is checked.
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        id = com.library.base.R.id.image;
        break missingId;
      }

      TextView message = rootView.findViewById(com.library.base.R.id.message);
      if (message == null) {
        id = com.library.base.R.id.message;
        break missingId;
      }

      // The root field needs no lookup: it is rootView cast to RelativeLayout, so this cast, not a
      // null check, is what fails for a wrong root type.
      RelativeLayout viewParent = (RelativeLayout) rootView;
      RelativeLayout root = viewParent;
      // butterknife's R supplies this id; if image is present but message and time are both
      // absent, only message is reported.
      TextView time = rootView.findViewById(butterknife.R.id.time);
      if (time == null) {
        id = butterknife.R.id.time;
        break missingId;
      }

      // Both rootView and root refer to the same RelativeLayout instance.
      return new ItemChartOtherBinding((RelativeLayout) rootView, image, message, root, time);
    }
    // The missing id is named by its resource name; an id that is not in the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
