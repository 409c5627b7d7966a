/*
 * Binds the ad_video_layout_list layout, a RelativeLayout root with twenty child views: seven
 * ImageViews, four TextViews, a ProgressBar, a SeekBar, an ENDownloadView and six nested layouts.
 * inflate produces the view tree, and bind walks the ids in a fixed order, storing each view it
 * finds. The first null lookup ends the walk and becomes a NullPointerException that names that
 * id, so a binding always holds twenty non-null child references.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

import moe.codeest.enviews.ENDownloadView;

public final class AdVideoLayoutListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  /**
   * Typed as SquareRelativeLayout, so the element with id covers must be that class or a subclass;
   * a plain RelativeLayout there fails the cast in bind.
   */
  @NonNull
  public final SquareRelativeLayout covers;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Held as an ENDownloadView; the binding only stores the instance and never starts or stops it.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  /**
   * progress is a SeekBar while bottomProgressbar is a ProgressBar; they are separate views with
   * separate ids.
   */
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
   * Twenty-one parameters: the root first, then the children in alphabetical field order, which is
   * also the order in which bind looks them up and passes them.
   */
  private AdVideoLayoutListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull SquareRelativeLayout covers, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull ImageView image, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull SeekBar progress, @NonNull TextView replay,
      @NonNull FrameLayout replayLayout, @NonNull ImageView smallClose, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.covers = covers;
    this.current = current;
    this.fullscreen = fullscreen;
    this.image = image;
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
  public static AdVideoLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is created without parent
    // layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdVideoLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root itself; with true it would return
    // parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.ad_video_layout_list, parent, false);
    // An attachToParent of true requires a non-null parent, otherwise addView throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdVideoLayoutListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; every break leaves it at the failing id, which the
    // code after the block reports.
    int id;
    missingId: {
      // Missing required view with ID: back
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Missing required view with ID: back_tiny
      id = R.id.back_tiny;
      ImageView backTiny = (ImageView) rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      // Missing required view with ID: bottom_progressbar
      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = (ProgressBar) rootView.findViewById(id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      // Missing required view with ID: covers
      id = R.id.covers;
      SquareRelativeLayout covers = (SquareRelativeLayout) rootView.findViewById(id);
      if (covers == null) {
        break missingId;
      }

      // Missing required view with ID: current
      id = R.id.current;
      TextView current = (TextView) rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      // Missing required view with ID: fullscreen
      id = R.id.fullscreen;
      ImageView fullscreen = (ImageView) rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      // The image id is taken from the base library's R class rather than the app's, and the
      // lookup succeeds only if that integer matches the id on the inflated element.
      id = com.library.base.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        // Missing required view with ID: image
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        // Missing required view with ID: layout_bottom
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        // Missing required view with ID: layout_top
        break missingId;
      }

      // Missing required view with ID: loading
      id = R.id.loading;
      // The cast to ENDownloadView needs the loading element to be of that type or a subclass.
      ENDownloadView loading = (ENDownloadView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Missing required view with ID: lock_screen
      id = R.id.lock_screen;
      ImageView lockScreen = (ImageView) rootView.findViewById(id);
      if (lockScreen == null) {
        break missingId;
      }

      // Missing required view with ID: progress
      id = R.id.progress;
      SeekBar progress = (SeekBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Missing required view with ID: replay
      id = R.id.replay;
      TextView replay = (TextView) rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      // Missing required view with ID: replay_layout
      id = R.id.replay_layout;
      FrameLayout replayLayout = (FrameLayout) rootView.findViewById(id);
      if (replayLayout == null) {
        break missingId;
      }

      // Missing required view with ID: small_close
      id = R.id.small_close;
      ImageView smallClose = (ImageView) rootView.findViewById(id);
      if (smallClose == null) {
        break missingId;
      }

      // Missing required view with ID: start
      id = R.id.start;
      ImageView start = (ImageView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // Missing required view with ID: surface_container
      id = R.id.surface_container;
      RelativeLayout surfaceContainer = (RelativeLayout) rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // Missing required view with ID: thumb
      id = R.id.thumb;
      RelativeLayout thumb = (RelativeLayout) rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      // Missing required view with ID: title
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Missing required view with ID: total
      id = R.id.total;
      TextView total = (TextView) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // All twenty lookups have succeeded by this point. The cast of rootView to RelativeLayout is
      // the last check and throws ClassCastException if the layout root is another type.
      return new AdVideoLayoutListBinding((RelativeLayout) rootView, back, backTiny, bottomProgressbar,
          covers, current, fullscreen, image, layoutBottom, layoutTop, loading, lockScreen, progress,
          replay, replayLayout, smallClose, start, surfaceContainer, thumb, title, total);
    }
    // Runs only after a break. For example, a layout that lacks small_close but has every earlier
    // view arrives here with id equal to R.id.small_close, and the message names that resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
