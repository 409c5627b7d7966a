/*
 * Wires five views of the live screen to LiveDetailFragment.onViewClick and undoes it in unbind.
 * The constructor finds each required id in source, keeps the view in its field and gives it a
 * DebouncingOnClickListener. Since one handler serves them all, it must tell the views apart by
 * v's id. unbind drops the target, then removes each view's listener and reference.
 */
package com.garvanix.fragment.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Binds the live screen's author logo and name, like button, danmaku switch and favourite button to
 * onViewClick. Each view is stored only so that unbind can detach its listener.
 */
public final class LiveDetailFragment_ViewBinding implements Unbinder {
  private LiveDetailFragment target;

  private View iconView;

  private View mediaNameView;

  private View wonderfulView;

  private View switchTanView;

  private View collectView;

  /**
   * source must be the inflated layout holding all five ids. If one is missing, findRequiredView
   * throws, and the views bound before it keep their listeners.
   */
  public LiveDetailFragment_ViewBinding(LiveDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon, "method 'onViewClick'");
    iconView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // its queued re-enable, so a double tap on like or favourite reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_name, "method 'onViewClick'");
    mediaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wonderful, "method 'onViewClick'");
    wonderfulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_tan, "method 'onViewClick'");
    switchTanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'onViewClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here rather than failing later on a view field that is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iconView.setOnClickListener(null);
    iconView = null;
    mediaNameView.setOnClickListener(null);
    mediaNameView = null;
    wonderfulView.setOnClickListener(null);
    wonderfulView = null;
    switchTanView.setOnClickListener(null);
    switchTanView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
