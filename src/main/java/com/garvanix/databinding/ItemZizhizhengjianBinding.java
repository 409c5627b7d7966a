/*
 * Wraps one inflated item_zizhizhengjian layout, whose root is a LinearLayout, and holds direct
 * references to its image view and four text views so callers do not repeat lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind can also wrap a tree inflated
 * elsewhere. It looks up each child by id, throws a NullPointerException naming the first absent
 * one, and otherwise calls the private constructor.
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

import com.garvanix.R;

public final class ItemZizhizhengjianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView zan;

  private ItemZizhizhengjianBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView zan) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.time = time;
    this.title = title;
    this.zan = zan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZizhizhengjianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZizhizhengjianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached. The addView below attaches it only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_zizhizhengjian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZizhizhengjianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored just before its lookup, so after a break it still names the view that
    // failed. For example, if image and name are found but time is not, id holds the time id and
    // title and zan are never searched.
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(com.bjcscn.garvanix.R.id.name);
      if (name == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(butterknife.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.zan;
      TextView zan = rootView.findViewById(R.id.zan);
      if (zan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemZizhizhengjianBinding((LinearLayout) rootView, image, name, time, title, zan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
