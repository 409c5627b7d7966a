/*
 * Binds the article_message layout, a LinearLayout root with two TextViews found by id. Both
 * inflate overloads end in bind, which returns a binding only when both views are present.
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

public final class ArticleMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView viewCount;

  /**
   * Stores views that are already checked; bind is the only caller, since the constructor is
   * private.
   */
  private ArticleMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.message = message;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it; if message is missing,
    // view_count is never searched.
    int id;
    missingId: {
      // Missing required view with ID: message
      id = com.library.base.R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Missing required view with ID: view_count
      id = R.id.view_count;
      TextView viewCount = (TextView) rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      return new ArticleMessageBinding((LinearLayout) rootView, message, viewCount);
    }
    // getResourceName turns the integer back into a readable name for the exception text.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
