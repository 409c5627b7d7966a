/*
 * Binds the item_tw_link layout: a LinearLayout root with content, picContent and time text views
 * and the dd and ddd containers. The inflate overloads end in bind, which resolves the five ids in
 * order (content, dd, ddd, picContent, time) and builds the binding only when all are found. The
 * first missing id is the only one reported, and the ids are drawn from this module's R,
 * com.library.base.R and butterknife's R.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemTwLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout dd;

  @NonNull
  public final LinearLayout ddd;

  @NonNull
  public final TextView picContent;

  @NonNull
  public final TextView time;

  private ItemTwLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout dd, @NonNull LinearLayout ddd, @NonNull TextView picContent,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.dd = dd;
    this.ddd = ddd;
    this.picContent = picContent;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the layout params; the manual
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tw_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Unlike the image layout, this one has no gridview, line or point, so bind here checks five
      // ids instead of eight.
      id = com.library.base.R.id.content;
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

      id = R.id.picContent;
      TextView picContent = rootView.findViewById(id);
      if (picContent == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      // A view with the time id that is not a TextView fails the implicit cast with
      // ClassCastException rather than reaching the missing-view path.
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new ItemTwLinkBinding((LinearLayout) rootView, content, dd, ddd, picContent, time);
    }
    // getResourceName turns the int saved in id into a package:id/entry name for the message, so
    // the failing lookup is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
