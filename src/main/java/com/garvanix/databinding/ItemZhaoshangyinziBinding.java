/*
 * Binds the item_zhaoshangyinzi layout: a LinearLayout root with content, name and time text
 * views, an ImageView and a FlexboxLayout named tags. The inflate overloads inflate the layout and
 * pass it to bind, which checks the five ids in declaration order and returns a binding only if
 * every view is found. A missing view ends the search with an exception naming that id; the ids
 * come from four R classes.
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

public final class ItemZhaoshangyinziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * The FlexboxLayout comes from Google's flexbox library; bind only locates it and adds no
   * children.
   */
  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView time;

  private ItemZhaoshangyinziBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView image, @NonNull TextView name, @NonNull FlexboxLayout tags,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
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
  public static ItemZhaoshangyinziBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhaoshangyinziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_zhaoshangyinzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhaoshangyinziBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // As in the tax-policy binding, name is looked up with the com.bjcscn.garvanix.R id, while
      // tags uses this module's R.
      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tags;
      // A view with the tags id that is not a FlexboxLayout fails the implicit cast with
      // ClassCastException rather than breaking out.
      FlexboxLayout tags = rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before any problem with the root
      // type.
      return new ItemZhaoshangyinziBinding((LinearLayout) rootView, content, image, name, tags,
          time);
    }
    // id still holds the failing lookup's int, so if tags is the first view absent, the message
    // ends with its name in the form package:id/tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
