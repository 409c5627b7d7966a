/*
 * Wraps the item_community layout so callers reach its twelve child views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up each
 * child by ID and only then builds the holder, so a returned binding has every field set. A child
 * that cannot be found stops binding with an exception that names its ID.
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

public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView republish;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * just stores the references.
   */
  private ItemCommunityBinding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull TextView content, @NonNull TextView from, @NonNull LinearLayout headerLayout,
      @NonNull ImageView icon, @NonNull TextView like, @NonNull TextView name,
      @NonNull TextView republish, @NonNull ImageView share, @NonNull ImageView tag,
      @NonNull TextView tagText, @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.content = content;
    this.from = from;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.like = like;
    this.name = name;
    this.republish = republish;
    this.share = share;
    this.tag = tag;
    this.tagText = tagText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container; the three-argument form is needed when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attachment is false here so inflate returns the new root rather than the parent, and adding
    // happens below.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // only the earliest is reported; if both like and title are missing, the message names like.
    missingId: {
      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.republish;
      TextView republish = rootView.findViewById(id);
      if (republish == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here even though every child was found.
      return new ItemCommunityBinding((LinearLayout) rootView, comment, content, from, headerLayout,
          icon, like, name, republish, share, tag, tagText, title);
    }
    // Reached only through a break, since the block otherwise returns; getResourceName turns the
    // numeric id into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
