/*
 * Binds the item_micro_record layout, exposing an ImageView, a TextView for message, a
 * RoundTextView for time and a TextView for title. The root LinearLayout appears twice, both as
 * getRoot() and as the public root field. inflate produces the view tree and forwards it to bind,
 * which finds the children by id in order and throws on the first miss.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ItemMicroRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  /**
   * Refers to the same object as rootView, since bind assigns both from the single view it
   * receives.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundTextView time;

  @NonNull
  public final TextView title;

  private ItemMicroRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull LinearLayout root, @NonNull RoundTextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.root = root;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicroRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_micro_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.library.base.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root is not searched for; it is the bound view itself cast to LinearLayout. This step
      // cannot fail on a missing id, only on a root of another type.
      LinearLayout root = (LinearLayout) rootView;

      id = butterknife.R.id.time;
      // The time view must be a RoundTextView; a plain TextView with this id throws
      // ClassCastException at this assignment.
      RoundTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemMicroRecordBinding((LinearLayout) rootView, image, message, root, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
