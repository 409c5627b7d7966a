/*
 * Binds a layout item that holds a RecyclerView and a title TextView under a LinearLayout root.
 * inflate creates the view tree without attaching it, can add it to the parent, and then calls
 * bind. bind looks up each child in a fixed order and stops at the first one that is missing, then
 * reports that id in a NullPointerException; when both children are present it builds an immutable
 * binding holding the root and both children.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemArticleListScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotLiveList;

  @NonNull
  public final TextView title;

  private ItemArticleListScrollBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hotLiveList, @NonNull TextView title) {
    this.rootView = rootView;
    this.hotLiveList = hotLiveList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the item root, which bind expects;
    // attaching happens in a separate step so the same root is used either way.
    View root = inflater.inflate(R.layout.item_article_list_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListScrollBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null sets id and breaks out here, so only the first missing view is
    // reported.
    missingId: {
      RecyclerView hotLiveList = rootView.findViewById(R.id.hot_live_list);
      if (hotLiveList == null) {
        id = R.id.hot_live_list;
        break missingId;
      }

      // Runs only after the list was found; if both views are missing, the message names the
      // list's id, not this one.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemArticleListScrollBinding((LinearLayout) rootView, hotLiveList, title);
    }
    // The numeric id is turned into its resource name for the message; an id the resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
