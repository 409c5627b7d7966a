/*
 * Binds the item_member_company layout, exposing its LinearLayout root, TextViews for area, name
 * and time, an ImageView, and a FlexboxLayout for tags. Both inflate overloads end in bind, which
 * resolves the five children by id in a fixed order. It either returns a fully populated instance
 * or throws, naming the first id it could not find.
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

import com.google.android.flexbox.FlexboxLayout;
import com.garvanix.R;

/**
 * Holds references only, so changes made through these fields act directly on the live view tree.
 */
public final class ItemMemberCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView time;

  private ItemMemberCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
      @NonNull ImageView image, @NonNull TextView name, @NonNull FlexboxLayout tags,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.area = area;
    this.image = image;
    this.name = name;
    this.tags = tags;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind runs on the new root alone; attaching
    // happens afterward through addView if requested.
    View root = inflater.inflate(R.layout.item_member_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.area;
      TextView area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tags;
      FlexboxLayout tags = rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemMemberCompanyBinding((LinearLayout) rootView, area, image, name, tags, time);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. An id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
