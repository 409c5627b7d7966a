/*
 * Turns the item_my_community layout into a holder with an ImageView, two TextViews with ids tag
 * and text, and the root LinearLayout, exposed both by getRoot() and by the root field. Callers go
 * through inflate, which builds the view and calls bind, or call bind on an existing view. bind
 * resolves image, then tag, then text, and throws naming the first id that is absent.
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

public final class ItemMyCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView text;

  private ItemMyCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout root, @NonNull TextView tag, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.tag = tag;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_community, parent, false);
    // addView places the new root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // root needs no lookup because it is the view passed in. id still holds the image id here,
      // but nothing between this line and the next assignment can break out.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The same LinearLayout reference fills both rootView and root.
      return new ItemMyCommunityBinding((LinearLayout) rootView, image, root, tag, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
