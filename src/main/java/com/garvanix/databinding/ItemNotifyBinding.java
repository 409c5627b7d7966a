/*
 * Binds the item_notify layout: a LinearLayout root with TextViews for content, title and unRead
 * and an ImageView for icon. inflate builds the view tree and defers to bind, the only place the
 * instance is created. bind looks up the four children in the order content, icon, title, un_read.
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

public final class ItemNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unRead;

  private ItemNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView unRead) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.title = title;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records the id before searching, so on a null result the label block exits with
    // that id. If content, icon and title exist but un_read does not, the exception message
    // carries the un_read resource name.
    missingId: {
      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.un_read;
      TextView unRead = rootView.findViewById(id);
      if (unRead == null) {
        break missingId;
      }

      // All four lookups search the subtree under rootView, including rootView itself, so an id
      // used more than once resolves to the first match in traversal order.
      return new ItemNotifyBinding((LinearLayout) rootView, content, icon, title, unRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
