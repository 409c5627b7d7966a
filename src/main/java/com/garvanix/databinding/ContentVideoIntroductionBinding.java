/*
 * Binds the five views of the content_video_introduction layout: four TextViews and a
 * NoScrollerWebView under a ScrollView root. inflate produces the tree and bind resolves each id
 * in turn. bind builds the binding once all views are found, or throws a NullPointerException with
 * the first missing id's name. Nothing is mutable after construction.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerWebView;
import com.garvanix.R;

public final class ContentVideoIntroductionBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, typed ScrollView to match the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contentState;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final NoScrollerWebView webView;

  @NonNull
  public final TextView wonderfulCount;

  private ContentVideoIntroductionBinding(@NonNull ScrollView rootView,
      @NonNull TextView contentState, @NonNull TextView copyright, @NonNull TextView readCount,
      @NonNull NoScrollerWebView webView, @NonNull TextView wonderfulCount) {
    this.rootView = rootView;
    this.contentState = contentState;
    this.copyright = copyright;
    this.readCount = readCount;
    this.webView = webView;
    this.wonderfulCount = wonderfulCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but left unattached, so bind receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.content_video_introduction, parent, false);
    // Attaching requires a non-null parent; null with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVideoIntroductionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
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

      id = com.bjcscn.garvanix.R.id.read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.web_view;
      // A view with this id that is not a NoScrollerWebView causes a ClassCastException at this
      // assignment.
      NoScrollerWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.wonderful_count;
      TextView wonderfulCount = rootView.findViewById(id);
      if (wonderfulCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView.
      return new ContentVideoIntroductionBinding((ScrollView) rootView, contentState, copyright,
          readCount, webView, wonderfulCount);
    }
    // Only the break path arrives here, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
