/*
 * Binds the content_live_detail layout's views to typed final fields, so callers reach each view
 * without doing their own lookups. Either inflate overload builds the layout and passes its root
 * to bind, and bind also accepts a view that was inflated elsewhere. bind looks up twenty-six
 * required ids under a FrameLayout root, then hands every result to the private constructor. The
 * outcome is all or nothing: either every field holds a non-null view, or bind throws and no
 * binding is returned.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.tabs.TabLayout;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;
import com.garvanix.fragment.FlutteringLayout;
import com.garvanix.fragment.videoView.LiveVideoPlayer;

public final class ContentLiveDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view stays private and is exposed only through getRoot, which narrows
   * the return type from View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is final and set once in the constructor, so a binding never switches
   * to a different view later.
   */
  @NonNull
  public final LinearLayout activityDetailPlayer;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LiveVideoPlayer detailPlayer;

  @NonNull
  public final FlutteringLayout flutteringlayout;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final FrameLayout giftLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final LinearLayout giftUserLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView onlineCount;

  @NonNull
  public final RoundTextView pay;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final ImageView shackImage;

  @NonNull
  public final RoundTextView statusTips;

  @NonNull
  public final TextView switchTan;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CountdownView timerView;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RoundTextView wonderful;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
   * reaches it as null.
   */
  private ContentLiveDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityDetailPlayer, @NonNull ImageView collect,
      @NonNull ImageView cover, @NonNull LiveVideoPlayer detailPlayer,
      @NonNull FlutteringLayout flutteringlayout, @NonNull TextView giftCount,
      @NonNull ImageView giftIcon, @NonNull FrameLayout giftLayout, @NonNull TextView giftName,
      @NonNull LinearLayout giftUserLayout, @NonNull ImageView icon, @NonNull TextView mediaName,
      @NonNull TextView nickname, @NonNull TextView onlineCount, @NonNull RoundTextView pay,
      @NonNull FrameLayout payLayout, @NonNull ImageView shackImage,
      @NonNull RoundTextView statusTips, @NonNull TextView switchTan, @NonNull TabLayout tabs,
      @NonNull CountdownView timerView, @NonNull ImageView userLogo, @NonNull ImageView videoCover,
      @NonNull ViewPager viewpager, @NonNull WebView webView, @NonNull RoundTextView wonderful) {
    this.rootView = rootView;
    this.activityDetailPlayer = activityDetailPlayer;
    this.collect = collect;
    this.cover = cover;
    this.detailPlayer = detailPlayer;
    this.flutteringlayout = flutteringlayout;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.giftLayout = giftLayout;
    this.giftName = giftName;
    this.giftUserLayout = giftUserLayout;
    this.icon = icon;
    this.mediaName = mediaName;
    this.nickname = nickname;
    this.onlineCount = onlineCount;
    this.pay = pay;
    this.payLayout = payLayout;
    this.shackImage = shackImage;
    this.statusTips = statusTips;
    this.switchTan = switchTan;
    this.tabs = tabs;
    this.timerView = timerView;
    this.userLogo = userLogo;
    this.videoCover = videoCover;
    this.viewpager = viewpager;
    this.webView = webView;
    this.wonderful = wonderful;
  }

  /**
   * Returns exactly the view that bind received; for a binding made by inflate, that is the top
   * view of the inflated layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root gets no container layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ContentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving attachment to the branch below; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown when
    // the root is already in parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, and findViewById also matches the root
   * itself. The root must be a FrameLayout, otherwise the cast at the end throws
   * ClassCastException, but only after all lookups have passed.
   */
  @NonNull
  public static ContentLiveDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it names the exact view that failed;
    // the lookups run in this fixed order, so when two views are missing only the earlier one is
    // reported.
    missingId: {
      id = R.id.activity_detail_player;
      LinearLayout activityDetailPlayer = rootView.findViewById(id);
      if (activityDetailPlayer == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.detail_player;
      LiveVideoPlayer detailPlayer = rootView.findViewById(id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.flutteringlayout;
      FlutteringLayout flutteringlayout = rootView.findViewById(id);
      if (flutteringlayout == null) {
        break missingId;
      }

      // Example: if gift_count is absent but every view above it exists, id stays R.id.gift_count,
      // control leaves the block, and the message ends with that id's resource name, such as
      // "...:id/gift_count".
      id = R.id.gift_count;
      TextView giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      FrameLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_user_layout;
      LinearLayout giftUserLayout = rootView.findViewById(id);
      if (giftUserLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = rootView.findViewById(id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online_count;
      TextView onlineCount = rootView.findViewById(id);
      if (onlineCount == null) {
        break missingId;
      }

      id = R.id.pay;
      RoundTextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      FrameLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.shack_image;
      ImageView shackImage = rootView.findViewById(id);
      if (shackImage == null) {
        break missingId;
      }

      id = R.id.status_tips;
      RoundTextView statusTips = rootView.findViewById(id);
      if (statusTips == null) {
        break missingId;
      }

      id = R.id.switch_tan;
      TextView switchTan = rootView.findViewById(id);
      if (switchTan == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.timer_view;
      CountdownView timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wonderful;
      RoundTextView wonderful = rootView.findViewById(id);
      if (wonderful == null) {
        break missingId;
      }

      // The unchecked cast of the root happens here, after all twenty-six lookups have succeeded.
      return new ContentLiveDetailBinding((FrameLayout) rootView, activityDetailPlayer, collect,
          cover, detailPlayer, flutteringlayout, giftCount, giftIcon, giftLayout, giftName,
          giftUserLayout, icon, mediaName, nickname, onlineCount, pay, payLayout, shackImage,
          statusTips, switchTan, tabs, timerView, userLogo, videoCover, viewpager, webView,
          wonderful);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, and callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
