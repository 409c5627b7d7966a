/*
 * Wraps the views of the content_setting layout in typed final fields, so callers can use them
 * without their own lookups. Either inflate method inflates the layout and passes the root to
 * bind. bind looks up each required child by ID in a fixed order and builds the binding only when
 * every lookup succeeds. The first missing ID ends the search and throws a NullPointerException
 * that names that resource, so a binding never holds a null view.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvanix.R;

public final class ContentSettingBinding implements ViewBinding {
  /**
   * The inflated layout root, handed out through getRoot; bind casts it to LinearLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final LinearLayout autoPlay;

  @NonNull
  public final SwitchButton autoPlaySwitch;

  @NonNull
  public final TextView blackList;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView feedBack;

  @NonNull
  public final TextView message;

  private ContentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull LinearLayout autoPlay, @NonNull SwitchButton autoPlaySwitch,
      @NonNull TextView blackList, @NonNull TextView cacheSize, @NonNull LinearLayout clearCache,
      @NonNull TextView exit, @NonNull TextView feedBack, @NonNull TextView message) {
    this.rootView = rootView;
    this.about = about;
    this.autoPlay = autoPlay;
    this.autoPlaySwitch = autoPlaySwitch;
    this.blackList = blackList;
    this.cacheSize = cacheSize;
    this.clearCache = clearCache;
    this.exit = exit;
    this.feedBack = feedBack;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, even when attachToParent is true, because
    // attaching inside inflate would return the parent instead of the layout root. Adding the view
    // afterwards means bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.content_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the view that was missing. The labeled
    // block lets every failed lookup jump to the one shared error path below.
    int id;
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.auto_play;
      LinearLayout autoPlay = rootView.findViewById(id);
      if (autoPlay == null) {
        break missingId;
      }

      id = R.id.auto_play_switch;
      SwitchButton autoPlaySwitch = rootView.findViewById(id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.black_list;
      TextView blackList = rootView.findViewById(id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LinearLayout clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      // This ID comes from com.bjcscn.garvanix.R, not the imported R, so the exit view must carry
      // an ID defined in that resource class.
      id = com.bjcscn.garvanix.R.id.exit;
      TextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.feed_back;
      TextView feedBack = rootView.findViewById(id);
      if (feedBack == null) {
        break missingId;
      }

      // The message ID is taken from com.library.base.R, so that view's ID is declared in that
      // package's resources.
      id = com.library.base.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups have returned non-null views.
      return new ContentSettingBinding((LinearLayout) rootView, about, autoPlay, autoPlaySwitch,
          blackList, cacheSize, clearCache, exit, feedBack, message);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. For example, a
    // missing about view gives a message ending in id/about.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
