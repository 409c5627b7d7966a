/*
 * Binds a comment row layout with a LinearLayout root holding six views: content, delete, image,
 * name, replay and time. inflate creates the tree and passes it to bind, which looks up the six
 * views in that order, each with an id from one of four R classes. The first null lookup stops
 * bind and throws a NullPointerException naming that id; if all six are found, a binding with
 * final fields is returned.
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

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView replay;

  @NonNull
  public final TextView time;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView delete, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView replay, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.image = image;
    this.name = name;
    this.replay = replay;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the return is the row root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content and image ids come from com.library.base's R, not this module's.
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        id = com.library.base.R.id.content;
        break missingId;
      }

      // Reached only after content was found; each later check depends in the same way on all
      // earlier ones passing.
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }

      // If delete is present but image and name are both missing, the message names image, since
      // the checks stop there.
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        id = com.library.base.R.id.image;
        break missingId;
      }

      // name uses com.bjcscn.garvanix.R while delete and replay use this module's R.
      TextView name = rootView.findViewById(com.bjcscn.garvanix.R.id.name);
      if (name == null) {
        id = com.bjcscn.garvanix.R.id.name;
        break missingId;
      }

      TextView replay = rootView.findViewById(R.id.replay);
      if (replay == null) {
        id = R.id.replay;
        break missingId;
      }

      // The time id comes from butterknife's R class.
      TextView time = rootView.findViewById(butterknife.R.id.time);
      if (time == null) {
        id = butterknife.R.id.time;
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemCommentBinding((LinearLayout) rootView, content, delete, image, name, replay,
          time);
    }
    // getResourceName turns the failing id into a readable name; an id the resources do not hold
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
