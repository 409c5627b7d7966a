/*
 * Binds a header layout with a LinearLayout root, a content text, an inner LinearLayout and an
 * icon, looked up in that order and with the same R classes that ItemCommentDetailHeaderBinding
 * uses. inflate builds the tree and passes it to bind. bind throws a NullPointerException naming
 * the first view it cannot find, and otherwise returns a binding whose fields never change.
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

public final class ItemCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout emptyHeader;

  @NonNull
  public final ImageView icon;

  private ItemCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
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
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the header root; the addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses com.library.base's content id; a null here stops bind before the other two
      // views are searched.
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        id = com.library.base.R.id.content;
        break missingId;
      }

      // Found by this module's id inside the root, so the root view itself does not count as this
      // view.
      LinearLayout emptyHeader = rootView.findViewById(R.id.empty_header);
      if (emptyHeader == null) {
        id = R.id.empty_header;
        break missingId;
      }

      // butterknife's R class provides the icon id.
      ImageView icon = rootView.findViewById(butterknife.R.id.icon);
      if (icon == null) {
        id = butterknife.R.id.icon;
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemCommentHeaderBinding((LinearLayout) rootView, content, emptyHeader, icon);
    }
    // getResourceName gives the missing id's readable name; an id that is not in the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
