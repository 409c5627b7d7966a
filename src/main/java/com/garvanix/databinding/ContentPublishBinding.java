/*
 * Holds typed references into the content_publish layout: a NestedScrollView root containing text
 * fields, text views, images, a NoScrollerGridView and nested layouts. Each inflate overload
 * inflates the layout and passes the tree to bind. bind can also be called on a tree that is
 * already inflated. It checks for eleven views in a fixed order and aborts at the first one that
 * is missing. Every reference is final and is set once in the private constructor.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.NoScrollerGridView;
import com.garvanix.R;

public final class ContentPublishBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final NoScrollerGridView gridView;

  @NonNull
  public final EditText postTitle;

  @NonNull
  public final TextView selectImage;

  @NonNull
  public final LinearLayout selectTopic;

  @NonNull
  public final TextView selectVideo;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final RelativeLayout videoLayout;

  private ContentPublishBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView communityName, @NonNull EditText content, @NonNull ImageView delete,
      @NonNull NoScrollerGridView gridView, @NonNull EditText postTitle,
      @NonNull TextView selectImage, @NonNull LinearLayout selectTopic,
      @NonNull TextView selectVideo, @NonNull TextView submit, @NonNull ImageView videoCover,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.communityName = communityName;
    this.content = content;
    this.delete = delete;
    this.gridView = gridView;
    this.postTitle = postTitle;
    this.selectImage = selectImage;
    this.selectTopic = selectTopic;
    this.selectVideo = selectVideo;
    this.submit = submit;
    this.videoCover = videoCover;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout parameters; addView attaches
    // the view when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.content_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublishBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it holds the failing view's ID. For
    // example, if community_name and content are found but delete is not, the message names
    // delete.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.community_name;
      TextView communityName = rootView.findViewById(com.bjcscn.garvanix.R.id.community_name);
      if (communityName == null) {
        break missingId;
      }

      // This content ID comes from the base library's R class and is assigned to an EditText, so a
      // view with that ID of another type fails with ClassCastException.
      id = com.library.base.R.id.content;
      EditText content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        break missingId;
      }

      // The IDs alternate between this package's R class and another R class; each lookup matches
      // only the integer value against the inflated tree.
      id = R.id.delete;
      ImageView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.grid_view;
      // NoScrollerGridView comes from the base library's widget package, and the lookup's result
      // is cast to that exact type.
      NoScrollerGridView gridView = rootView.findViewById(com.bjcscn.garvanix.R.id.grid_view);
      if (gridView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.post_title;
      EditText postTitle = rootView.findViewById(com.bjcscn.garvanix.R.id.post_title);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.select_image;
      TextView selectImage = rootView.findViewById(R.id.select_image);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.select_topic;
      LinearLayout selectTopic = rootView.findViewById(R.id.select_topic);
      if (selectTopic == null) {
        break missingId;
      }

      id = R.id.select_video;
      TextView selectVideo = rootView.findViewById(R.id.select_video);
      if (selectVideo == null) {
        break missingId;
      }

      // submit is read as a TextView, so any TextView subclass with this ID satisfies the lookup.
      id = R.id.submit;
      TextView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.video_cover;
      ImageView videoCover = rootView.findViewById(com.bjcscn.garvanix.R.id.video_cover);
      if (videoCover == null) {
        break missingId;
      }

      // The video container is the last view checked, so it is the only one whose absence is
      // reported after all the other ten have been found.
      id = com.bjcscn.garvanix.R.id.video_layout;
      RelativeLayout videoLayout = rootView.findViewById(com.bjcscn.garvanix.R.id.video_layout);
      if (videoLayout == null) {
        break missingId;
      }

      // This line runs only after all eleven lookups succeed; the cast throws ClassCastException
      // if the root is not a NestedScrollView.
      return new ContentPublishBinding((NestedScrollView) rootView, communityName, content, delete,
          gridView, postTitle, selectImage, selectTopic, selectVideo, submit, videoCover,
          videoLayout);
    }
    // Only the first missing view is named, even if later lookups would also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
