/*
 * Wires five views of PublishFragment to one click handler. The constructor looks up each required
 * view by id in the given source view, stores it in a field, and installs a listener that passes
 * the clicked view on to the target's onViewClick. unbind then drops the target and every
 * listener, and must follow the constructor exactly once.
 */
package com.garvanix.fragment.community.tab2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

public final class PublishFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses a null here to detect that it already
   * ran.
   */
  private PublishFragment target;

  private View submitView;

  private View selectImageView;

  private View selectVideoView;

  private View deleteView;

  private View selectTopicView;

  public PublishFragment_ViewBinding(PublishFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the source view has no submit child; the lookup order matters only in that the
    // first missing id decides the error.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    submitView = view;
    // The debouncing base class drops a click that comes too soon after one already accepted, and
    // forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_image, "method 'onViewClick'");
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_video, "method 'onViewClick'");
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The delete view shares the same onViewClick handler, so onViewClick has to branch on the
    // View it receives.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_topic, "method 'onViewClick'");
    selectTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check runs before this line, so a repeated unbind throws instead of clearing the
    // fields again.
    target = null;

    // Removing each listener releases the target that it captured, and nulling the field drops the
    // view reference.
    submitView.setOnClickListener(null);
    submitView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectTopicView.setOnClickListener(null);
    selectTopicView = null;
  }
}
