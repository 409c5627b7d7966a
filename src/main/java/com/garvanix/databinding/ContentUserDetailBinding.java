/*
 * Holds typed references to the views of the content_user_detail layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up eleven views by id, checks each for null, and passes them to the private
 * constructor with the root cast to LinearLayout. A binding exists only once every required view
 * is found; the first absent one aborts with an exception naming its id. All fields are final and
 * set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ContentUserDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fanceCount;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout opLayout;

  @NonNull
  public final TextView publishCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContentUserDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView fanceCount, @NonNull TextView follow, @NonNull TextView followCount,
      @NonNull ImageView icon, @NonNull LinearLayout infoLayout, @NonNull TextView message,
      @NonNull LinearLayout opLayout, @NonNull TextView publishCount,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.description = description;
    this.fanceCount = fanceCount;
    this.follow = follow;
    this.followCount = followCount;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.message = message;
    this.opLayout = opLayout;
    this.publishCount = publishCount;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute the root's layout params. Passing false keeps
    // inflate returning the layout root itself rather than parent, so attaching by hand below
    // still hands bind the right view.
    View root = inflater.inflate(R.layout.content_user_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Views are checked in this fixed order, so when several are missing only the first is
    // reported, for example description before fance_count.
    missingId: {
      id = com.bjcscn.garvanix.R.id.description;
      // findViewById searches rootView and its descendants and returns null when nothing in the
      // tree has this id.
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.fance_count;
      TextView fanceCount = rootView.findViewById(id);
      if (fanceCount == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.follow_count;
      TextView followCount = rootView.findViewById(id);
      if (followCount == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = com.library.base.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.op_layout;
      LinearLayout opLayout = rootView.findViewById(id);
      if (opLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.publish_count;
      TextView publishCount = rootView.findViewById(id);
      if (publishCount == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ContentUserDetailBinding((LinearLayout) rootView, description, fanceCount, follow,
          followCount, icon, infoLayout, message, opLayout, publishCount, recyclerView,
          swipeRefreshLayout);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
