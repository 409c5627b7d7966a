/*
 * Exposes eleven child views of the header_topic_video_detial layout: text views, an icon, a
 * RecyclerView and a NoScrollerWebView, all under a LinearLayout root. inflate creates the view
 * tree, optionally adds it to a parent and calls bind, which resolves the children in field order
 * and builds the binding only when all are found. Lookups stop at the first missing view, whose
 * resource name becomes the exception message. The binding only holds references and sets no
 * content on any view.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerWebView;
import com.garvanix.R;

public final class HeaderTopicVideoDetialBinding implements ViewBinding {
  /**
   * The binding's root; bind casts whatever view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  private final LinearLayout rootView;

  public final TextView contentState;

  public final TextView copyright;

  public final ImageView icon;

  public final TextView media;

  public final TextView readCount;

  public final TextView subTitle;

  public final TextView tips;

  public final TextView topicTitle;

  /**
   * Only the RecyclerView reference is bound; no adapter or layout manager is set here, so the
   * caller must supply both before any items appear.
   */
  public final RecyclerView videoList;

  public final NoScrollerWebView webView;

  public final TextView wonderfulCount;

  private HeaderTopicVideoDetialBinding(LinearLayout rootView, TextView contentState,
      TextView copyright, ImageView icon, TextView media, TextView readCount, TextView subTitle,
      TextView tips, TextView topicTitle, RecyclerView videoList, NoScrollerWebView webView,
      TextView wonderfulCount) {
    this.rootView = rootView;
    this.contentState = contentState;
    this.copyright = copyright;
    this.icon = icon;
    this.media = media;
    this.readCount = readCount;
    this.subTitle = subTitle;
    this.tips = tips;
    this.topicTitle = topicTitle;
    this.videoList = videoList;
    this.webView = webView;
    this.wonderfulCount = wonderfulCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderTopicVideoDetialBinding inflate(LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent, so the root's layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  public static HeaderTopicVideoDetialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching; attachToParent is honoured by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_topic_video_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids come from three R classes: com.bjcscn.garvanix, butterknife and com.garvanix. Each
   * must match an id present in this layout, or bind throws at the first miss.
   */
  public static HeaderTopicVideoDetialBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.content_state;
      TextView contentState = rootView.findViewById(id);
      if (contentState == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.copyright;
      TextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      // The icon id is read from butterknife's R class, so it must equal the id the layout gives
      // its ImageView.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.media;
      TextView media = rootView.findViewById(id);
      if (media == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // From here through video_list ids are read from com.garvanix.R; web_view switches back to
      // com.bjcscn.garvanix.R.
      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.web_view;
      NoScrollerWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.wonderful_count;
      TextView wonderfulCount = rootView.findViewById(id);
      if (wonderfulCount == null) {
        break missingId;
      }

      // Eleven views are passed by position; with so many TextView parameters, a reordering would
      // compile but wire the wrong views.
      return new HeaderTopicVideoDetialBinding((LinearLayout) rootView, contentState, copyright,
          icon, media, readCount, subTitle, tips, topicTitle, videoList, webView, wonderfulCount);
    }
    // For example, if only read_count is missing, the five earlier lookups succeed and the message
    // carries read_count's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
