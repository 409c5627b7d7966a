/*
 * Binds the article_video_message layout: a LinearLayout root with five TextViews and two
 * ImageViews, all found by id. inflate creates the tree, and bind checks each id in turn. A
 * binding therefore exists only when all seven views are present and of the declared types.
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

public final class ArticleVideoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveCount;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView more;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private ArticleVideoMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveCount, @NonNull TextView collectCount,
      @NonNull TextView commentCount, @NonNull TextView follow, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull ImageView more) {
    this.rootView = rootView;
    this.approveCount = approveCount;
    this.collectCount = collectCount;
    this.commentCount = commentCount;
    this.follow = follow;
    this.icon = icon;
    this.message = message;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds getRoot() to a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so that it returns the inflated root; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleVideoMessageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the code after the labeled block can report the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Missing required view with ID: approve_count
      id = R.id.approve_count;
      TextView approveCount = (TextView) rootView.findViewById(id);
      if (approveCount == null) {
        break missingId;
      }

      // Missing required view with ID: collect_count
      id = R.id.collect_count;
      TextView collectCount = (TextView) rootView.findViewById(id);
      if (collectCount == null) {
        break missingId;
      }

      // Missing required view with ID: comment_count
      id = com.bjcscn.garvanix.R.id.comment_count;
      TextView commentCount = (TextView) rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      // Missing required view with ID: follow
      id = com.bjcscn.garvanix.R.id.follow;
      TextView follow = (TextView) rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      // The icon id is read from another library's R class, and the message id below from the base
      // library's. As with every lookup here, a match depends on the inflated element carrying
      // that same integer.
      id = butterknife.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        // Missing required view with ID: icon
        break missingId;
      }

      id = com.library.base.R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        // Missing required view with ID: message
        break missingId;
      }

      id = R.id.more;
      ImageView more = (ImageView) rootView.findViewById(id);
      if (more == null) {
        // Missing required view with ID: more
        break missingId;
      }

      // Argument order mirrors the lookup order. The LinearLayout cast of rootView throws
      // ClassCastException if the layout root is another type.
      return new ArticleVideoMessageBinding((LinearLayout) rootView, approveCount, collectCount,
          commentCount, follow, icon, message, more);
    }
    // For example, a layout with every view except more arrives here with id set to R.id.more, and
    // the thrown message ends with that resource's full name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
