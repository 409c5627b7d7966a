/*
 * Binds the item_community_article row: a LinearLayout root with fourteen required children, held
 * as final fields. They are ten TextViews, three ImageViews, a NoScrollerGridView and a nested
 * LinearLayout. Instances arise only from bind, either directly or through the two inflate
 * overloads. bind searches for the children in a fixed order, leaves the labeled block at the
 * first absent one and throws naming it. Compared with the item_commnity_article1 binding, this
 * row adds the admin tag, the header layout and the like view, and drops collect.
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

import com.library.base.widget.NoScrollerGridView;
import com.garvanix.R;

/**
 * A view binding class for the layout file R.layout.item_community_article
 */
public final class ItemCommunityArticleBinding implements ViewBinding {
  /**
   * getRoot returns this field as a LinearLayout, so callers get the concrete container type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adminTag;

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
  public final NoScrollerGridView gridview;

  /**
   * Unlike the root field of the comment, like and topic bindings, this is a child found by id, so
   * a layout without it makes bind throw.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView icon;

  /**
   * 点赞
   */
  @NonNull
  public final TextView like;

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

  /**
   * Private, with one caller: bind, after every one of the fourteen lookups has returned non-null.
   */
  private ItemCommunityArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView adminTag,
      @NonNull TextView comment, @NonNull TextView content, @NonNull TextView from,
      @NonNull NoScrollerGridView gridview, @NonNull LinearLayout headerLayout,
      @NonNull ImageView icon, @NonNull TextView like, @NonNull TextView name,
      @NonNull TextView republish, @NonNull ImageView share, @NonNull ImageView tag,
      @NonNull TextView tagText, @NonNull TextView title) {
    this.rootView = rootView;
    this.adminTag = adminTag;
    this.comment = comment;
    this.content = content;
    this.from = from;
    this.gridview = gridview;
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
  public static ItemCommunityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent supplies only layout parameters. The addView
    // below attaches the row by hand, and the method returns the row rather than parent.
    View root = inflater.inflate(R.layout.item_community_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityArticleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves the first failing id. For example,
    // adminTag through gridview present but headerLayout null exits with the header_layout id.
    missingId: {
      // The ids come from the app's R, com.bjcscn.garvanix.R, com.library.base.R and
      // butterknife.R. findViewById compares only integer values, so the layout must use these
      // exact ids.
      id = com.bjcscn.garvanix.R.id.admin_tag;
      TextView adminTag = rootView.findViewById(com.bjcscn.garvanix.R.id.admin_tag);
      if (adminTag == null) {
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

      id = com.bjcscn.garvanix.R.id.gridview;
      NoScrollerGridView gridview = rootView.findViewById(com.bjcscn.garvanix.R.id.gridview);
      if (gridview == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(com.bjcscn.garvanix.R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      // This id is taken from butterknife.R; the lookup succeeds only if the row has a view
      // carrying that integer.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(butterknife.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = rootView.findViewById(R.id.like);
      if (like == null) {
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

      // The LinearLayout cast runs after all fourteen lookups. A root of another type throws
      // ClassCastException only when no child is missing.
      return new ItemCommunityArticleBinding((LinearLayout) rootView, adminTag, comment, content,
          from, gridview, headerLayout, icon, like, name, republish, share, tag, tagText, title);
    }
    // getResourceName renders the stored id as package:type/entry text. It throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
