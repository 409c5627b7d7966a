/*
 * Binds the item_recommend_news row, seven child views under a LinearLayout root, into typed
 * fields. The ids come from three R classes: this package's R, com.library.base.R and
 * butterknife.R. bind walks content, dd, play_container, player, tags, time and title in that
 * order. A missing id breaks out at once and is reported by name in a NullPointerException; when
 * all are present, they go into the private constructor with the root.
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

import com.google.android.flexbox.FlexboxLayout;
import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;
import com.garvanix.fragment.videoView.ListVideoPlayer;

public final class ItemRecommendNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Looked up by R.id.dd; bind casts it to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dd;

  /**
   * The container found by R.id.play_container, cast to SquareRelativeLayout.
   */
  @NonNull
  public final SquareRelativeLayout playContainer;

  @NonNull
  public final ListVideoPlayer player;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemRecommendNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout dd, @NonNull SquareRelativeLayout playContainer,
      @NonNull ListVideoPlayer player, @NonNull FlexboxLayout tags, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dd = dd;
    this.playContainer = playContainer;
    this.player = player;
    this.tags = tags;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout params; addView attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content's id comes from com.library.base.R.
      id = com.library.base.R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dd;
      RelativeLayout dd = (RelativeLayout) rootView.findViewById(id);
      if (dd == null) {
        break missingId;
      }

      id = R.id.play_container;
      SquareRelativeLayout playContainer = (SquareRelativeLayout) rootView.findViewById(id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.player;
      ListVideoPlayer player = (ListVideoPlayer) rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tags;
      FlexboxLayout tags = (FlexboxLayout) rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      // time's id comes from butterknife.R, so the layout must use that resource id for this view.
      id = butterknife.R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Each cast in bind throws ClassCastException if the layout declares a different view class
      // for that id.
      return new ItemRecommendNewsBinding((LinearLayout) rootView, content, dd, playContainer,
          player, tags, time, title);
    }
    // Reached only after a break, with id left at the lookup that failed; for example, a missing
    // tags view reports the resource name of R.id.tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
