/*
 * Gives typed access to the item_recommend6 row: an ImageView, three TextViews and a RoundTextView
 * under a LinearLayout root. bind resolves image, start_time, status, title and view_count in that
 * order. The first one that is missing leaves the block early, and its resource name is put into a
 * NullPointerException. Otherwise all five views and the root go into the private constructor.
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

public final class ItemRecommend6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView startTime;

  /**
   * Looked up by R.id.status and cast to RoundTextView, so the layout must declare that class for
   * this id.
   */
  @NonNull
  public final RoundTextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewCount;

  private ItemRecommend6Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView startTime, @NonNull RoundTextView status, @NonNull TextView title,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.image = image;
    this.startTime = startTime;
    this.status = status;
    this.title = title;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommend6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommend6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; when attachToParent is true, addView attaches the root,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recommend6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommend6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image takes its id from com.library.base.R while the other four use this package's R, so
      // the layout must carry that library id.
      id = com.library.base.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      RoundTextView status = (RoundTextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = (TextView) rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      return new ItemRecommend6Binding((LinearLayout) rootView, image, startTime, status, title,
          viewCount);
    }
    // Only the one id that broke out is named, even if later views would also be missing.
    // getResourceName throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
