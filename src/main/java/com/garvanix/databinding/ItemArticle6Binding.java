/*
 * Binds the item_article6 layout, whose LinearLayout root is exposed twice: once by getRoot and
 * once as the content field. It also holds an ImageView, a start_time TextView, a RoundTextView
 * status, a title TextView and a view_count TextView. bind looks these up in order and builds the
 * binding only if all five are found; otherwise it throws naming the first missing one.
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

public final class ItemArticle6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RoundTextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewCount;

  private ItemArticle6Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView image, @NonNull TextView startTime, @NonNull RoundTextView status,
      @NonNull TextView title, @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.content = content;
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
  public static ItemArticle6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only LayoutParams here; the view joins the parent only through the addView
    // below.
    View root = inflater.inflate(R.layout.item_article6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle6Binding bind(@NonNull View rootView) {
    // The content reference is the root cast to LinearLayout, taken before any lookup; a root of
    // another type throws ClassCastException before any child is checked.
    LinearLayout content = (LinearLayout) rootView;

    int id;
    // Lookups run in the order image, start_time, status, title, view_count. The first null breaks
    // out with id set to that view, so later views are not searched.
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      // The generic findViewById assigns the result straight to RoundTextView, so a view of a
      // different class under the status id throws ClassCastException here instead of being
      // reported as missing.
      RoundTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      // rootView and content are passed as the same LinearLayout, so changes made through either
      // field affect the same view.
      return new ItemArticle6Binding((LinearLayout) rootView, content, image, startTime, status,
          title, viewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
