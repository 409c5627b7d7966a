/*
 * Binds the item_tw_video layout: a LinearLayout root with content, picContent and time text
 * views, the dd and ddd containers and an ImageView. The inflate overloads pass the inflated tree
 * to bind, which looks up the six ids in a fixed order and throws an exception naming the first
 * one it cannot find. The content and image ids come from com.library.base.R and the time id from
 * butterknife's R, yet every lookup searches only this layout's tree.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemTwVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout dd;

  @NonNull
  public final LinearLayout ddd;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView picContent;

  @NonNull
  public final TextView time;

  private ItemTwVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout dd, @NonNull LinearLayout ddd, @NonNull ImageView image,
      @NonNull TextView picContent, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.dd = dd;
    this.ddd = ddd;
    this.image = image;
    this.picContent = picContent;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only sizes the layout params; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tw_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = com.library.base.R.id.content;
      // The order of these checks sets which id is reported: with both content and image missing,
      // the exception names content.
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dd;
      RelativeLayout dd = rootView.findViewById(id);
      if (dd == null) {
        break missingId;
      }

      id = R.id.ddd;
      LinearLayout ddd = rootView.findViewById(id);
      if (ddd == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      // The image slot sits between ddd and picContent, so a missing image stops the search before
      // picContent and time are looked up.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.picContent;
      TextView picContent = rootView.findViewById(id);
      if (picContent == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new ItemTwVideoBinding((LinearLayout) rootView, content, dd, ddd, image, picContent,
          time);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException and this
    // message is not built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
