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

public final class ItemHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root itself, so changing its visibility, size or children changes the whole
   * header.
   */
  @NonNull
  public final LinearLayout activityDetailPlayer;

  @NonNull
  public final TextView contentState;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView media;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final NoScrollerWebView webView;

  @NonNull
  public final TextView wonderfulCount;

  private ItemHeaderVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDetailPlayer, @NonNull TextView contentState,
      @NonNull TextView copyright, @NonNull ImageView icon, @NonNull TextView media,
      @NonNull TextView readCount, @NonNull TextView subTitle, @NonNull NoScrollerWebView webView,
      @NonNull TextView wonderfulCount) {
    this.rootView = rootView;
    this.activityDetailPlayer = activityDetailPlayer;
    this.contentState = contentState;
    this.copyright = copyright;
    this.icon = icon;
    this.media = media;
    this.readCount = readCount;
    this.subTitle = subTitle;
    this.webView = webView;
    this.wonderfulCount = wonderfulCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a LinearLayout, because bind casts it before any lookup runs.
    View root = inflater.inflate(R.layout.item_header_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderVideoBinding bind(@NonNull View rootView) {
    // The player container is the root layout itself.
    LinearLayout activityDetailPlayer = (LinearLayout) rootView;
    // The root cast happens first, so a root of the wrong type fails with ClassCastException
    // before any id is checked.
    int id;
    missingId: {
      // There is no lookup for the player's own id; the checks start with content_state and run in
      // alphabetical field order.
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

      id = R.id.read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      // sub_title maps to subTitle; this header has a subtitle where the article header has a
      // title, a time and a follow label.
      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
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

      // rootView is passed as both the root and the player container, so the binding holds the
      // same LinearLayout in two fields.
      return new ItemHeaderVideoBinding((LinearLayout) rootView, activityDetailPlayer, contentState,
          copyright, icon, media, readCount, subTitle, webView, wonderfulCount);
    }
    // Names the first missing child by resource name; the player container can never be the one
    // reported, since it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
