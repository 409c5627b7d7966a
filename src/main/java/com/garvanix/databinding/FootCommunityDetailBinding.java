/*
 * Gives typed access to the three text views of the foot_community_detail layout. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up each child by id and
 * hands the views to the private constructor; a view tree inflated elsewhere can also be passed
 * straight to bind. The fields are final, so a binding never changes after it is built.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class FootCommunityDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one or binding fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView itemCommunity;

  public final TextView itemFind;

  public final TextView itemPublish;

  private FootCommunityDetailBinding(LinearLayout rootView, TextView itemCommunity, TextView itemFind,
      TextView itemPublish) {
    this.rootView = rootView;
    this.itemCommunity = itemCommunity;
    this.itemFind = itemFind;
    this.itemPublish = itemPublish;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FootCommunityDetailBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes produce no LayoutParams and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  public static FootCommunityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching and adds the view below instead, so parent only supplies
    // LayoutParams here; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.foot_community_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FootCommunityDetailBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // These ids come from com.bjcscn.garvanix.R while the layout comes from com.garvanix.R, so
      // the inflated layout must contain ids matching those values.
      id = com.bjcscn.garvanix.R.id.item_community;
      TextView itemCommunity = rootView.findViewById(id);
      if (itemCommunity == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.item_find;
      TextView itemFind = rootView.findViewById(id);
      if (itemFind == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.item_publish;
      TextView itemPublish = rootView.findViewById(id);
      if (itemPublish == null) {
        break missingId;
      }

      return new FootCommunityDetailBinding((LinearLayout) rootView, itemCommunity, itemFind,
          itemPublish);
    }
    // Reached only through a break; id still holds the lookup that failed, and getResourceName
    // turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
