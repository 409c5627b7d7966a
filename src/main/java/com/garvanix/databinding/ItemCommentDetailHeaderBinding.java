/*
 * Binds a header layout whose LinearLayout root holds a content text, an inner LinearLayout and an
 * icon. inflate builds the tree and calls bind, which checks content, then the inner layout, then
 * the icon, each with an id from a different R class. The first one that is missing makes bind
 * throw a NullPointerException naming its id; otherwise the binding keeps all four references
 * without change.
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

public final class ItemCommentDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout emptyHeader;

  @NonNull
  public final ImageView icon;

  private ItemCommentDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout emptyHeader, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.emptyHeader = emptyHeader;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the header root, and the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_comment_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content uses an id from com.library.base's R class.
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        id = com.library.base.R.id.content;
        break missingId;
      }

      // emptyHeader uses this module's id and is a child found by id, separate from the root view.
      LinearLayout emptyHeader = rootView.findViewById(R.id.empty_header);
      if (emptyHeader == null) {
        id = R.id.empty_header;
        break missingId;
      }

      // The icon id comes from butterknife's R; if emptyHeader and icon are both missing, only
      // emptyHeader is reported.
      ImageView icon = rootView.findViewById(butterknife.R.id.icon);
      if (icon == null) {
        id = butterknife.R.id.icon;
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemCommentDetailHeaderBinding((LinearLayout) rootView, content, emptyHeader,
          icon);
    }
    // The failing id becomes a package:type/entry name for the message; an id the resources lack
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
