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

import com.library.base.widget.NoScrollerWebView;
import com.garvanix.R;

public final class ItemHeaderArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView contentState;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView media;

  /**
   * mediaLayout is a LinearLayout looked up as a child of the root; media and icon are looked up
   * from the root too, so they need not sit inside it.
   */
  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView time;

  /**
   * The body view is a NoScrollerWebView found by the web_view id, the same id the video header
   * uses for its web view.
   */
  @NonNull
  public final NoScrollerWebView webView;

  @NonNull
  public final TextView wonderfulCount;

  private ItemHeaderArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView articleTitle,
      @NonNull TextView contentState, @NonNull TextView copyright, @NonNull TextView follow,
      @NonNull ImageView icon, @NonNull TextView media, @NonNull LinearLayout mediaLayout,
      @NonNull TextView readCount, @NonNull TextView time, @NonNull NoScrollerWebView webView,
      @NonNull TextView wonderfulCount) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.contentState = contentState;
    this.copyright = copyright;
    this.follow = follow;
    this.icon = icon;
    this.media = media;
    this.mediaLayout = mediaLayout;
    this.readCount = readCount;
    this.time = time;
    this.webView = webView;
    this.wonderfulCount = wonderfulCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a fresh view tree, so two bindings made this way never share views.
    View root = inflater.inflate(R.layout.item_header_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderArticleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Lookups run from article_title to wonderful_count; the first one to come back null sets the
    // id that the error reports, and later ids are not checked.
    missingId: {
      id = R.id.article_title;
      TextView articleTitle = rootView.findViewById(id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.content_state;
      TextView contentState = rootView.findViewById(id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media;
      TextView media = rootView.findViewById(id);
      if (media == null) {
        break missingId;
      }

      // A view with the media_layout id that is not a LinearLayout would throw ClassCastException
      // at this assignment and never reach the null check.
      id = R.id.media_layout;
      LinearLayout mediaLayout = rootView.findViewById(id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.web_view;
      NoScrollerWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wonderful_count;
      TextView wonderfulCount = rootView.findViewById(id);
      if (wonderfulCount == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of item_header_article; the argument
      // order must match the constructor one for one, since most parameters are TextViews.
      return new ItemHeaderArticleBinding((LinearLayout) rootView, articleTitle, contentState,
          copyright, follow, icon, media, mediaLayout, readCount, time, webView, wonderfulCount);
    }
    // Resolves the failed id to its resource name so the exception says which view is missing
    // instead of only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
