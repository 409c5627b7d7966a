/*
 * Binds the item_article8 layout: a LinearLayout root with an ImageView, an image_count TextView
 * and a title TextView. The inflate overloads create the tree and pass it to bind. bind returns a
 * binding holding all three children, or throws naming the first one missing.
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

public final class ItemArticle8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final TextView title;

  private ItemArticle8Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView imageCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageCount = imageCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticle8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the item root; the optional parent only sizes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_article8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle8Binding bind(@NonNull View rootView) {
    int id;
    // A null from any of the three lookups exits the block, and id, still set to that lookup's
    // value, is turned into a resource name below.
    missingId: {
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = rootView.findViewById(id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the three child fields are non-null by the checks above.
      return new ItemArticle8Binding((LinearLayout) rootView, image, imageCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
