/*
 * Binds the community screen layout: a LinearLayout root, four TextView items, a FrameLayout
 * container and a BottomNavigationView. inflate and bind share one path in which every child is
 * resolved by id before construction, so an instance either holds all six views or is never
 * created. A missing id ends in a NullPointerException that names the resource.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvanix.R;

public final class ContentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommunity;

  @NonNull
  public final TextView itemFind;

  @NonNull
  public final TextView itemMe;

  @NonNull
  public final TextView itemPublish;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Private; only bind calls it, after each argument has been checked for null, so the stored
   * references need no further checks.
   */
  private ContentCommunityBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCommunity,
      @NonNull TextView itemFind, @NonNull TextView itemMe, @NonNull TextView itemPublish,
      @NonNull FrameLayout mainContainer, @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.itemCommunity = itemCommunity;
    this.itemFind = itemFind;
    this.itemMe = itemMe;
    this.itemPublish = itemPublish;
    this.mainContainer = mainContainer;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root that bind
    // expects; attaching is done afterwards, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommunityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set just before each lookup, so breaking out leaves it at the missing view; with
    // item_community, item_find and item_me present but item_publish absent, the exception names
    // item_publish.
    missingId: {
      id = R.id.item_community;
      TextView itemCommunity = rootView.findViewById(R.id.item_community);
      if (itemCommunity == null) {
        break missingId;
      }

      id = R.id.item_find;
      TextView itemFind = rootView.findViewById(R.id.item_find);
      if (itemFind == null) {
        break missingId;
      }

      id = R.id.item_me;
      TextView itemMe = rootView.findViewById(R.id.item_me);
      if (itemMe == null) {
        break missingId;
      }

      id = R.id.item_publish;
      TextView itemPublish = rootView.findViewById(R.id.item_publish);
      if (itemPublish == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(R.id.main_container);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      // Runs only once all six views are found; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ContentCommunityBinding((LinearLayout) rootView, itemCommunity, itemFind, itemMe,
          itemPublish, mainContainer, navigation);
    }
    // getResourceName builds a readable package:type/entry name from the id, and it throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
