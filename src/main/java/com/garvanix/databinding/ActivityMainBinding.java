/*
 * Exposes the fifteen required child views of the activity_main layout as typed final fields.
 * inflate mounts the layout into a parent the caller supplies and binds that parent, so the parent
 * doubles as the root that getRoot returns. bind resolves each view by id in the alphabetical
 * order of the field names, mixing ids from three R classes. It throws a NullPointerException
 * naming the first id it cannot find; on success every field is non-null.
 */
package com.garvanix.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundRelativeLayout;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

import java.util.Objects;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView fu;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RoundTextView notifys;

  @NonNull
  public final RoundTextView searchEdit;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleMy;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView topImg;

  @NonNull
  public final RoundRelativeLayout topLayout;

  private ActivityMainBinding(@NonNull View rootView, @NonNull FrameLayout activityContent,
      @NonNull ImageView back, @NonNull ImageView bgImage, @NonNull ImageView fu,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull RoundTextView notifys,
      @NonNull RoundTextView searchEdit, @NonNull View statusBar, @NonNull TextView title,
      @NonNull RelativeLayout titleMy, @NonNull LinearLayout toolBar, @NonNull RelativeLayout topBar,
      @NonNull TextView topImg, @NonNull RoundRelativeLayout topLayout) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.back = back;
    this.bgImage = bgImage;
    this.fu = fu;
    this.image1 = image1;
    this.image2 = image2;
    this.notifys = notifys;
    this.searchEdit = searchEdit;
    this.statusBar = statusBar;
    this.title = title;
    this.titleMy = titleMy;
    this.toolBar = toolBar;
    this.topBar = topBar;
    this.topImg = topImg;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front; the layout has nowhere to go without one.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root attaches the views to parent, so the lookups below search
    // parent's subtree.
    inflater.inflate(R.layout.activity_main, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids from com.bjcscn.garvanix.R, com.library.base.R and com.garvanix.R are interleaved.
      // Each lookup must use the class holding the id the layout assigns, or the view comes back
      // null and bind throws.
      id = com.bjcscn.garvanix.R.id.activity_content;
      FrameLayout activityContent = rootView.findViewById(com.bjcscn.garvanix.R.id.activity_content);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.bg_image;
      ImageView bgImage = rootView.findViewById(com.bjcscn.garvanix.R.id.bg_image);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.fu;
      ImageView fu = rootView.findViewById(R.id.fu);
      if (fu == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(R.id.image1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.notifys;
      RoundTextView notifys = rootView.findViewById(R.id.notifys);
      if (notifys == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.search_edit;
      RoundTextView searchEdit = rootView.findViewById(com.bjcscn.garvanix.R.id.search_edit);
      if (searchEdit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.status_bar;
      View statusBar = rootView.findViewById(com.bjcscn.garvanix.R.id.status_bar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.title_my;
      RelativeLayout titleMy = rootView.findViewById(com.bjcscn.garvanix.R.id.title_my);
      if (titleMy == null) {
        break missingId;
      }

      // toolBar is typed as a LinearLayout here, while ActivityBackgroundBinding types the same
      // tool_bar id as a Toolbar. The assignment casts, so a layout whose tool_bar is another
      // class fails with ClassCastException.
      id = com.bjcscn.garvanix.R.id.tool_bar;
      LinearLayout toolBar = rootView.findViewById(com.bjcscn.garvanix.R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      // top_bar is a RelativeLayout in this layout but a LinearLayout in
      // ActivityBackgroundBinding. The same cast rule applies.
      id = com.library.base.R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(com.library.base.R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_img;
      TextView topImg = rootView.findViewById(R.id.top_img);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RoundRelativeLayout topLayout = rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      // Five of the parameters are ImageView, and several others share a type. Swapping two of
      // them would still compile but would wire the wrong views, so the argument order must follow
      // the constructor's parameter order.
      return new ActivityMainBinding(rootView, activityContent, back, bgImage, fu, image1, image2,
          notifys, searchEdit, statusBar, title, titleMy, toolBar, topBar, topImg, topLayout);
    }
    // If both fu and image1 were missing, id still holds the fu id because the block exits at the
    // first failure. Only fu is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
