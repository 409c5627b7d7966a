/*
 * Holds typed references into the content_notify_detail layout: a SwipeRefreshLayout root
 * containing an HtmlTextView and two TextViews. Each inflate overload inflates the layout and
 * calls bind. bind can also be applied to a tree that is already inflated. It finds the three
 * child views in order and throws on the first one that is absent, then reuses the root as the
 * refresh container.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ContentNotifyDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final HtmlTextView content;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentNotifyDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HtmlTextView content, @NonNull TextView notifyTitle, @NonNull TextView subTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.notifyTitle = notifyTitle;
    this.subTitle = subTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters; addView attaches
    // the view when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_notify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotifyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.library.base.R.id.content;
      // The ID comes from the base library's R class; because the result is assigned to an
      // HtmlTextView, a view with that ID of any other type throws ClassCastException.
      HtmlTextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.notify_title;
      // The two title lookups run in order; if notify_title is missing, the sub_title lookup never
      // runs, and id names notify_title.
      TextView notifyTitle = rootView.findViewById(com.bjcscn.garvanix.R.id.notify_title);
      if (notifyTitle == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.sub_title;
      TextView subTitle = rootView.findViewById(com.bjcscn.garvanix.R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      // The refresh container is the root itself, so swipeRefreshLayout and rootView refer to one
      // object, and a root of another type fails this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ContentNotifyDetailBinding((SwipeRefreshLayout) rootView, content, notifyTitle,
          subTitle, swipeRefreshLayout);
    }
    // This line runs only after a break, with id holding the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
