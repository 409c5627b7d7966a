/*
 * Binds the content_main layout's RelativeLayout root and twelve required child views to final
 * fields. inflate creates the layout and delegates to bind, which looks up each id in order and
 * constructs the binding only when all of them are found. If any id is missing, bind throws
 * NullPointerException naming the first missing id, and no binding is returned.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its type narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView bottomBarImage;

  @NonNull
  public final RelativeLayout cycleContainer;

  @NonNull
  public final ImageView cycleIcon;

  @NonNull
  public final TextView cycleText;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final RelativeLayout homeContainer;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final RelativeLayout myContainer;

  @NonNull
  public final ImageView myIcon;

  @NonNull
  public final TextView myText;

  /**
   * Called only by bind, after all twelve lookups have returned non-null views.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull ImageView bottomBarImage,
      @NonNull RelativeLayout cycleContainer, @NonNull ImageView cycleIcon,
      @NonNull TextView cycleText, @NonNull FrameLayout fragmentContent,
      @NonNull RelativeLayout homeContainer, @NonNull ImageView homeIcon,
      @NonNull TextView homeText, @NonNull RelativeLayout myContainer, @NonNull ImageView myIcon,
      @NonNull TextView myText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarImage = bottomBarImage;
    this.cycleContainer = cycleContainer;
    this.cycleIcon = cycleIcon;
    this.cycleText = cycleText;
    this.fragmentContent = fragmentContent;
    this.homeContainer = homeContainer;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.myContainer = myContainer;
    this.myIcon = myIcon;
    this.myText = myText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; otherwise the cast in the final return throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup so that a break leaves it on the failing view. For example, a
    // missing home_icon leaves id at R.id.home_icon, and home_text, my_container and the rest are
    // never looked up.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_image;
      ImageView bottomBarImage = rootView.findViewById(id);
      if (bottomBarImage == null) {
        break missingId;
      }

      id = R.id.cycle_container;
      RelativeLayout cycleContainer = rootView.findViewById(id);
      if (cycleContainer == null) {
        break missingId;
      }

      id = R.id.cycle_icon;
      ImageView cycleIcon = rootView.findViewById(id);
      if (cycleIcon == null) {
        break missingId;
      }

      id = R.id.cycle_text;
      TextView cycleText = rootView.findViewById(id);
      if (cycleText == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.home_container;
      RelativeLayout homeContainer = rootView.findViewById(id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = rootView.findViewById(id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.my_container;
      RelativeLayout myContainer = rootView.findViewById(id);
      if (myContainer == null) {
        break missingId;
      }

      id = R.id.my_icon;
      ImageView myIcon = rootView.findViewById(id);
      if (myIcon == null) {
        break missingId;
      }

      id = R.id.my_text;
      TextView myText = rootView.findViewById(id);
      if (myText == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the root is cast here without any id check.
      return new ContentMainBinding((RelativeLayout) rootView, bottomBar, bottomBarImage,
          cycleContainer, cycleIcon, cycleText, fragmentContent, homeContainer, homeIcon, homeText,
          myContainer, myIcon, myText);
    }
    // getResourceName renders the failing id as a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
