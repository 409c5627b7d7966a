/*
 * Wraps one inflated article-detail layout and gives callers typed references to its nineteen
 * child views plus the LinearLayout root. Both inflate overloads lead into bind, which resolves
 * every child by id before any instance exists, so a constructed binding never holds a null view.
 * Fields are final and set once by the private constructor, and the static inflate and bind
 * methods are the only ways to get an instance. A layout that lacks any of the ids fails at once
 * with a NullPointerException naming the first missing one.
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
import androidx.viewpager.widget.ViewPager;

import com.library.base.widget.NoScrollerRecyclerView;
import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;
import com.garvanix.fragment.videoView.CustomVideoPlayer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ContentCommunityArticleDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind casts the passed view to this type, so a root of another class throws
   * ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned only in the constructor, so it keeps pointing at the
   * view found during bind for the life of this binding, even if that view is later removed from
   * the hierarchy.
   */
  @NonNull
  public final TextView adminTag;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final CustomVideoPlayer detailPlayer;

  @NonNull
  public final SquareRelativeLayout detailPlayerContainer;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView inputComment;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView onlyShowMain;

  @NonNull
  public final NoScrollerRecyclerView recyclerView;

  @NonNull
  public final TextView republish;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind; the arguments arrive in the same order as the
   * lookups there and are stored without further checks, because bind has already rejected nulls.
   */
  private ContentCommunityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adminTag, @NonNull TextView collect, @NonNull TextView communityTitle,
      @NonNull TextView content, @NonNull TextView description,
      @NonNull CustomVideoPlayer detailPlayer,
      @NonNull SquareRelativeLayout detailPlayerContainer, @NonNull TextView from,
      @NonNull LinearLayout headerLayout, @NonNull ImageView icon,
      @NonNull MagicIndicator indicator, @NonNull TextView inputComment, @NonNull ImageView like,
      @NonNull TextView name, @NonNull TextView onlyShowMain,
      @NonNull NoScrollerRecyclerView recyclerView, @NonNull TextView republish,
      @NonNull TextView sort, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adminTag = adminTag;
    this.collect = collect;
    this.communityTitle = communityTitle;
    this.content = content;
    this.description = description;
    this.detailPlayer = detailPlayer;
    this.detailPlayerContainer = detailPlayerContainer;
    this.from = from;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.indicator = indicator;
    this.inputComment = inputComment;
    this.like = like;
    this.name = name;
    this.onlyShowMain = onlyShowMain;
    this.recyclerView = recyclerView;
    this.republish = republish;
    this.sort = sort;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until the caller adds the view somewhere with its own
   * params.
   */
  @NonNull
  public static ContentCommunityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommunityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so parent is used only to build layout params; with true the
    // inflater would return the parent instead of the new root, and bind needs the root itself to
    // find children and cast it.
    View root = inflater.inflate(R.layout.content_community_article_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and records each id before its lookup, so the
   * exit path knows which one failed. For example, if admin_tag and collect exist but
   * community_title does not, id still holds R.id.community_title when the block is left, and the
   * message names that resource.
   */
  @NonNull
  public static ContentCommunityArticleDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.admin_tag;
      // findViewById searches rootView and all its descendants depth first, so if an id occurs
      // twice, the first match in that order is the one bound.
      TextView adminTag = rootView.findViewById(R.id.admin_tag);
      if (adminTag == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = rootView.findViewById(R.id.collect);
      if (collect == null) {
        break missingId;
      }

      id = R.id.community_title;
      TextView communityTitle = rootView.findViewById(R.id.community_title);
      if (communityTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_player;
      CustomVideoPlayer detailPlayer = rootView.findViewById(R.id.detail_player);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.detail_player_container;
      SquareRelativeLayout detailPlayerContainer = rootView.findViewById(R.id.detail_player_container);
      if (detailPlayerContainer == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(R.id.from);
      if (from == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_comment;
      TextView inputComment = rootView.findViewById(R.id.input_comment);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(R.id.like);
      if (like == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.only_show_main;
      TextView onlyShowMain = rootView.findViewById(R.id.only_show_main);
      if (onlyShowMain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      NoScrollerRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.republish;
      TextView republish = rootView.findViewById(R.id.republish);
      if (republish == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = rootView.findViewById(R.id.sort);
      if (sort == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views; the cast is the last check
      // and relies on the layout's root being a LinearLayout.
      return new ContentCommunityArticleDetailBinding((LinearLayout) rootView, adminTag, collect,
          communityTitle, content, description, detailPlayer, detailPlayerContainer, from,
          headerLayout, icon, indicator, inputComment, like, name, onlyShowMain, recyclerView,
          republish, sort, viewpager);
    }
    // Turns the numeric id into its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so the failure surfaces at inflate or bind time without any throws
    // clause on these methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
