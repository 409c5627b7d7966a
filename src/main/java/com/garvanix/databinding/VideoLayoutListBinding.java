/*
 * Holds typed references to the children of an inflated video list layout whose root is a
 * RelativeLayout, 26 required child views in all. Callers either use inflate, which builds the
 * view tree from the layout resource and can attach it to a parent, or call bind directly on a
 * tree they already have. Both paths end in bind, which looks up every child by ID and passes them
 * to the private constructor. No field changes after construction, so one binding belongs to one
 * view tree for its whole life.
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
import com.library.base.widget.round.RoundLinearLayout;
import com.garvanix.R;

import moe.codeest.enviews.ENDownloadView;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing the
 * concrete layout class.
 */
public final class VideoLayoutListBinding implements ViewBinding {
  /**
   * The root is private and only reachable through getRoot; its RelativeLayout type is enforced by
   * the cast in bind, so a root of another class fails there and never reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child view fields are public and final and are read directly by callers; each is assigned once
   * in the constructor and is non-null once bind has returned.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final SquareRelativeLayout covers;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final TextView playTimes;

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
  public final TextView title1;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout videoInfoLayout;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final RoundLinearLayout viewCountContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private VideoLayoutListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull SquareRelativeLayout covers, @NonNull TextView current, @NonNull TextView duration,
      @NonNull ImageView fullscreen, @NonNull ImageView image, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull TextView playTimes, @NonNull SeekBar progress,
      @NonNull TextView replay, @NonNull FrameLayout replayLayout, @NonNull ImageView smallClose,
      @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull TextView title, @NonNull TextView title1,
      @NonNull TextView total, @NonNull LinearLayout videoInfoLayout, @NonNull TextView viewCount,
      @NonNull RoundLinearLayout viewCountContainer) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.covers = covers;
    this.current = current;
    this.duration = duration;
    this.fullscreen = fullscreen;
    this.image = image;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.playTimes = playTimes;
    this.progress = progress;
    this.replay = replay;
    this.replayLayout = replayLayout;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.title1 = title1;
    this.total = total;
    this.videoInfoLayout = videoInfoLayout;
    this.viewCount = viewCount;
    this.viewCountContainer = viewCountContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which after inflate is the top view of the
    // inflated layout rather than any parent.
    return rootView;
  }

  @NonNull
  public static VideoLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from the parent without adding it, so inflate returns the layout's own root and bind
    // searches that rather than the parent.
    View root = inflater.inflate(R.layout.video_layout_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so that
      // combination needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Each step writes its ID into id before the null check, so a break leaves id naming the
    // failed view; because the order is fixed, when both thumb and title are absent only thumb is
    // reported.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type on assignment, so a view with this ID but an unrelated class throws
      // ClassCastException instead of breaking out.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = rootView.findViewById(id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.covers;
      SquareRelativeLayout covers = rootView.findViewById(id);
      if (covers == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      // This ID comes from the com.library.base resource class rather than the app's own, so the
      // layout has to use the ID that library declares for this view.
      id = com.library.base.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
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

      id = R.id.play_times;
      TextView playTimes = rootView.findViewById(id);
      if (playTimes == null) {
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

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_info_layout;
      LinearLayout videoInfoLayout = rootView.findViewById(id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.view_count_container;
      RoundLinearLayout viewCountContainer = rootView.findViewById(id);
      if (viewCountContainer == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast still requires the root itself to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new VideoLayoutListBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, covers, current, duration, fullscreen, image, layoutBottom, layoutTop,
          loading, lockScreen, playTimes, progress, replay, replayLayout, smallClose, start,
          surfaceContainer, thumb, title, title1, total, videoInfoLayout, viewCount,
          viewCountContainer);
    }
    // Reached only through a break, so id holds the first missing ID, and getResourceName puts the
    // readable resource name into the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing child always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
