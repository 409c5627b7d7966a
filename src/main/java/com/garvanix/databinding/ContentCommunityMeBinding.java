/*
 * Binds a profile-style layout whose root is a ScrollView and exposes eleven children: two
 * ImageViews, a SquareRelativeLayout, seven LinearLayout rows and a nickname TextView. Both
 * inflate overloads lead into bind, which resolves each id in a fixed order and constructs the
 * binding only once all are found. A missing view stops the lookups and throws a
 * NullPointerException naming its resource.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ContentCommunityMeBinding implements ViewBinding {
  /**
   * A ScrollView holds a single direct child, so most of the bound views sit deeper in the tree;
   * findViewById searches the whole subtree, so their depth does not matter to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final SquareRelativeLayout bannerBgColor;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout myCollect;

  @NonNull
  public final LinearLayout myComment;

  @NonNull
  public final LinearLayout myCommunity;

  @NonNull
  public final LinearLayout myFollow;

  @NonNull
  public final LinearLayout myLike;

  @NonNull
  public final LinearLayout myPublish;

  @NonNull
  public final TextView nickname;

  /**
   * Private, so bind is the only caller; it passes eleven references already checked for null, in
   * lookup order.
   */
  private ContentCommunityMeBinding(@NonNull ScrollView rootView, @NonNull ImageView banner,
      @NonNull SquareRelativeLayout bannerBgColor, @NonNull ImageView icon,
      @NonNull LinearLayout loginLayout, @NonNull LinearLayout myCollect,
      @NonNull LinearLayout myComment, @NonNull LinearLayout myCommunity,
      @NonNull LinearLayout myFollow, @NonNull LinearLayout myLike,
      @NonNull LinearLayout myPublish, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBgColor = bannerBgColor;
    this.icon = icon;
    this.loginLayout = loginLayout;
    this.myCollect = myCollect;
    this.myComment = myComment;
    this.myCommunity = myCommunity;
    this.myFollow = myFollow;
    this.myLike = myLike;
    this.myPublish = myPublish;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommunityMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommunityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the ScrollView root itself; the
    // parent supplies layout params only and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_community_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommunityMeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id tracks the current lookup, so leaving the block reports the first absent view; for
    // example, with banner, banner_bg_color and icon present but login_layout missing, the
    // exception names login_layout and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_bg_color;
      SquareRelativeLayout bannerBgColor = rootView.findViewById(R.id.banner_bg_color);
      if (bannerBgColor == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(R.id.login_layout);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.my_collect;
      LinearLayout myCollect = rootView.findViewById(R.id.my_collect);
      if (myCollect == null) {
        break missingId;
      }

      id = R.id.my_comment;
      LinearLayout myComment = rootView.findViewById(R.id.my_comment);
      if (myComment == null) {
        break missingId;
      }

      id = R.id.my_community;
      LinearLayout myCommunity = rootView.findViewById(R.id.my_community);
      if (myCommunity == null) {
        break missingId;
      }

      id = R.id.my_follow;
      LinearLayout myFollow = rootView.findViewById(R.id.my_follow);
      if (myFollow == null) {
        break missingId;
      }

      id = R.id.my_like;
      LinearLayout myLike = rootView.findViewById(R.id.my_like);
      if (myLike == null) {
        break missingId;
      }

      id = R.id.my_publish;
      LinearLayout myPublish = rootView.findViewById(R.id.my_publish);
      if (myPublish == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      // Reached only after all eleven views are found; casting a root that is not a ScrollView
      // throws ClassCastException.
      return new ContentCommunityMeBinding((ScrollView) rootView, banner, bannerBgColor, icon,
          loginLayout, myCollect, myComment, myCommunity, myFollow, myLike, myPublish, nickname);
    }
    // The message uses the resource name of the id left in id, and getResourceName throws
    // Resources.NotFoundException if that id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
