/*
 * Holds typed references to the item_recommend5 row: three LinearLayouts and a ListVideoPlayer
 * under a LinearLayout root. bind checks the four ids in a fixed order and stops at the first one
 * that is absent, so only that id is reported even when several are missing. The holder is built
 * only once all four views are found.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;
import com.garvanix.fragment.videoView.ListVideoPlayer;

public final class ItemRecommend5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentCount;

  @NonNull
  public final LinearLayout good;

  /**
   * Found under R.id.player and cast to ListVideoPlayer, so a view of another class under that id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ListVideoPlayer player;

  @NonNull
  public final LinearLayout share;

  private ItemRecommend5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentCount, @NonNull LinearLayout good,
      @NonNull ListVideoPlayer player, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.good = good;
    this.player = player;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommend5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommend5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than done by the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommend5Binding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after any break, it names the view that was
    // missing. Example: if good is found but player is absent, id equals R.id.player when the
    // message is built.
    int id;
    missingId: {
      // Unlike the other ids here, this one comes from the com.bjcscn.garvanix R class.
      id = com.bjcscn.garvanix.R.id.comment_count;
      LinearLayout commentCount = (LinearLayout) rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.good;
      LinearLayout good = (LinearLayout) rootView.findViewById(id);
      if (good == null) {
        break missingId;
      }

      id = R.id.player;
      ListVideoPlayer player = (ListVideoPlayer) rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = (LinearLayout) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      return new ItemRecommend5Binding((LinearLayout) rootView, commentCount, good, player, share);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
