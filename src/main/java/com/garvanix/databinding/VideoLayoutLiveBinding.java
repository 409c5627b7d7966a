/*
 * Holds typed references to the children of an inflated live video layout with a RelativeLayout
 * root, exposing 18 required child views, among them a DanmakuView, as final fields. inflate
 * builds the tree from the layout resource, adds it to a parent only on request, and passes it to
 * bind. bind looks up each child by ID in a fixed order, throws naming the first one that is
 * absent, and otherwise constructs the binding. Fields are set once, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

import master.flame.danmaku.ui.widget.DanmakuView;

import moe.codeest.enviews.ENDownloadView;

public final class VideoLayoutLiveBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its RelativeLayout type is guaranteed by the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final TextView current;

  /**
   * The layout must place a DanmakuView, or a subclass of it, at danmaku_view, because bind casts
   * whatever it finds under that ID to this type.
   */
  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView replay;

  @NonNull
  public final FrameLayout replayLayout;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Private, so only bind creates instances, after every argument has been checked for null; the
   * constructor just stores them.
   */
  private VideoLayoutLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull TextView current, @NonNull DanmakuView danmakuView,
      @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull SeekBar progress, @NonNull TextView replay,
      @NonNull FrameLayout replayLayout, @NonNull ImageView smallClose, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.current = current;
    this.danmakuView = danmakuView;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.replay = replay;
    this.replayLayout = replayLayout;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so the returned view is
    // the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.video_layout_live, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutLiveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is updated before each check, so after a break it names the failing view; if both current
    // and danmaku_view are missing, current is reported because it is looked up first.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      // The generic findViewById result is cast on assignment, so a view with this ID of an
      // unrelated class throws ClassCastException rather than being reported as missing.
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = rootView.findViewById(id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.replay_layout;
      FrameLayout replayLayout = rootView.findViewById(id);
      if (replayLayout == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallClose = rootView.findViewById(id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed; the root must itself be a RelativeLayout or
      // this cast throws ClassCastException.
      return new VideoLayoutLiveBinding((RelativeLayout) rootView, back, backTiny, current,
          danmakuView, fullscreen, layoutBottom, layoutTop, loading, lockScreen, progress, replay,
          replayLayout, smallClose, start, surfaceContainer, thumb, title, total);
    }
    // Only the first missing ID is named, converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child always ends in this exception; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
