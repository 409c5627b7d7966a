/*
 * Binds a group row layout whose LinearLayout root holds an image, a name, a content text and an
 * unread text. inflate builds the view tree and hands it to bind, which checks the four children
 * in a fixed order: content, image, name, then unread. The first missing one ends the search with
 * a NullPointerException naming its id; if none is missing, an immutable binding holds the root
 * and all four views.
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

public final class ItemChartGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView unRead;

  /**
   * Private, so bind is the only way to get an instance and each field is already known to be
   * non-null.
   */
  private ItemChartGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView unRead) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.name = name;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false returns the row itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_chart_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids come from three R classes here: content and image from com.library.base, name from
      // com.bjcscn.garvanix, unRead from this module.
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      // A null result breaks to the throw at once, so the later views are not looked up at all.
      if (content == null) {
        id = com.library.base.R.id.content;
        break missingId;
      }

      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        id = com.library.base.R.id.image;
        break missingId;
      }

      TextView name = rootView.findViewById(com.bjcscn.garvanix.R.id.name);
      if (name == null) {
        id = com.bjcscn.garvanix.R.id.name;
        break missingId;
      }

      // Looked up last; if image and unRead are both missing, the message names image's id.
      TextView unRead = rootView.findViewById(R.id.un_read);
      if (unRead == null) {
        id = R.id.un_read;
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemChartGroupBinding((LinearLayout) rootView, content, image, name, unRead);
    }
    // getResourceName gives the readable name of whichever id broke the lookup; an unknown id
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
