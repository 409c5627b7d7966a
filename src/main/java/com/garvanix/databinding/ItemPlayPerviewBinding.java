/*
 * Binds the item_play_perview layout, exposing its LinearLayout root, an ImageView, a
 * RoundTextView with id preview, and TextViews for time and title. inflate creates the view tree
 * from the layout resource and forwards it to bind. bind resolves the four children in order and
 * throws on the first one not present.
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

public final class ItemPlayPerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundTextView preview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemPlayPerviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RoundTextView preview, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.preview = preview;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayPerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayPerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource id fixes the layout the binding fits. bind then requires its root to be a
    // LinearLayout and all four ids to be present, so editing the XML without matching changes
    // here makes binding fail.
    View root = inflater.inflate(R.layout.item_play_perview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayPerviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.preview;
      RoundTextView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      // time is typed as TextView here, so a TextView of any subclass with this id is accepted.
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Returned only when every lookup is non-null; the exception path below is reached only
      // through a break.
      return new ItemPlayPerviewBinding((LinearLayout) rootView, image, preview, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
