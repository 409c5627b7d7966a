/*
 * Binds the item_commnity_article2 row: a LinearLayout root with twelve required children, kept as
 * final fields. They are eight TextViews and four ImageViews, including a single image view.
 * Callers go through inflate, which inflates detached and then calls bind, or call bind on a view
 * they already have. bind resolves the children in a fixed order, exits the labeled block at the
 * first missing one and throws naming it. Any binding it returns therefore has all twelve fields
 * non-null.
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

/**
 * A view binding class for the layout file R.layout.item_commnity_article2
 */
public final class ItemCommnityArticle2Binding implements ViewBinding {
  /**
   * getRoot returns this field as a LinearLayout, so callers need no cast to use it as the row
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collect;

  /**
   * 评论
   */
  @NonNull
  public final TextView comment;

  /**
   * 内容
   */
  @NonNull
  public final TextView content;

  /**
   * 来自..板块
   */
  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  /**
   * 用户姓名
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView republish;

  @NonNull
  public final ImageView share;

  /**
   * 标签图标
   */
  @NonNull
  public final ImageView tag;

  /**
   * 精华,置顶,等等
   */
  @NonNull
  public final TextView tagText;

  /**
   * 标题
   */
  @NonNull
  public final TextView title;

  private ItemCommnityArticle2Binding(@NonNull LinearLayout rootView, @NonNull TextView collect,
      @NonNull TextView comment, @NonNull TextView content, @NonNull TextView from,
      @NonNull ImageView icon, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView republish, @NonNull ImageView share, @NonNull ImageView tag,
      @NonNull TextView tagText, @NonNull TextView title) {
    this.rootView = rootView;
    this.collect = collect;
    this.comment = comment;
    this.content = content;
    this.from = from;
    this.icon = icon;
    this.image = image;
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
  public static ItemCommnityArticle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommnityArticle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the row itself. The explicit addView runs only
    // when attachToParent is true, and the method still returns the row rather than parent.
    View root = inflater.inflate(R.layout.item_commnity_article2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommnityArticle2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being sought. If image is the first child not found, id is left
    // as the image id and the message names it.
    missingId: {
      // Ids here are drawn from the app's R, com.bjcscn.garvanix.R, com.library.base.R and
      // butterknife.R. Only their integer values matter to findViewById, so the layout must use
      // the same ids.
      id = com.bjcscn.garvanix.R.id.collect;
      TextView collect = rootView.findViewById(com.bjcscn.garvanix.R.id.collect);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(R.id.comment);
      if (comment == null) {
        break missingId;
      }

      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.from;
      TextView from = rootView.findViewById(com.bjcscn.garvanix.R.id.from);
      if (from == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(butterknife.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // This lookup is the one that differs from the item_commnity_article1 binding: an ImageView
      // where that row has a grid view.
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(com.library.base.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.name;
      TextView name = rootView.findViewById(com.bjcscn.garvanix.R.id.name);
      if (name == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.republish;
      TextView republish = rootView.findViewById(com.bjcscn.garvanix.R.id.republish);
      if (republish == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = rootView.findViewById(R.id.tag_text);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens last. A root of another type throws ClassCastException only
      // once every child lookup has passed.
      return new ItemCommnityArticle2Binding((LinearLayout) rootView, collect, comment, content,
          from, icon, image, name, republish, share, tag, tagText, title);
    }
    // The int id is converted to its package:type/entry name so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
