/*
 * Binds the item_article5 layout: a LinearLayout root holding a ListVideoPlayer under the player
 * id. inflate creates the tree, and bind finds the player and wraps both the root and the player
 * in an immutable binding. When the player is missing, bind throws with the id's resource name.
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

public final class ItemArticle5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListVideoPlayer player;

  private ItemArticle5Binding(@NonNull LinearLayout rootView, @NonNull ListVideoPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticle5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated item root, not the parent, because attachToRoot is false; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_article5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view found under this id but not a ListVideoPlayer triggers ClassCastException at the
      // assignment, while an absent view yields null and is reported below.
      id = R.id.player;
      ListVideoPlayer player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      // Only a non-null player reaches this point, so the player field is never null.
      return new ItemArticle5Binding((LinearLayout) rootView, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
