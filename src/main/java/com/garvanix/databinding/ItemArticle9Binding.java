/*
 * Binds the item_article9 layout: a LinearLayout root holding a ListADPlayer under the player id
 * and a title TextView. inflate creates the tree and delegates to bind. bind checks the player
 * first, then the title, and throws naming the first one absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;
import com.garvanix.fragment.videoView.ListADPlayer;

public final class ItemArticle9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListADPlayer player;

  @NonNull
  public final TextView title;

  private ItemArticle9Binding(@NonNull LinearLayout rootView, @NonNull ListADPlayer player,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.player = player;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticle9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes LayoutParams at this step; adding to it happens explicitly
    // below.
    View root = inflater.inflate(R.layout.item_article9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle9Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The player is checked before the title, so if both are missing the exception names the
      // player id.
      id = R.id.player;
      ListADPlayer player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both children are known to be non-null here; the cast still requires a LinearLayout root.
      return new ItemArticle9Binding((LinearLayout) rootView, player, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
