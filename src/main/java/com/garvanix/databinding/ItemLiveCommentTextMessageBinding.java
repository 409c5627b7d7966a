/*
 * Binds the item_live_comment_text_message layout: a LinearLayout root holding an HtmlTextView for
 * content, two ImageViews and two TextViews. inflate builds the view tree and passes its root to
 * bind, which fetches the five children in field order and stops at the first one not found. The
 * ids come from several generated R classes, and each must match an id used inside the layout, or
 * bind fails.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemLiveCommentTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView content;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private ItemLiveCommentTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView content, @NonNull ImageView contentImage, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentImage = contentImage;
    this.image = image;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCommentTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCommentTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_comment_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCommentTextMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null it still holds that
    // lookup's id. For example, if content and contentImage are found but image is not, the
    // exception names the image id, and name and time are never searched.
    missingId: {
      id = com.library.base.R.id.content;
      // findViewById casts to the declared type, so a view with this id that is not an
      // HtmlTextView makes this assignment throw ClassCastException.
      HtmlTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemLiveCommentTextMessageBinding((LinearLayout) rootView, content, contentImage,
          image, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
