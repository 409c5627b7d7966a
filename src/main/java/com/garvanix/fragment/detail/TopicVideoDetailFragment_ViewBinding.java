/*
 * Created once the fragment's view exists, it attaches a debounced listener to two views and keeps
 * them so that unbind, called once, can clear the listeners and drop the fragment reference.
 */
package com.garvanix.fragment.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Binds the favourite and like buttons of TopicVideoDetailFragment's comment bar to onViewClick.
 * Each view is stored only so that unbind can detach its listener.
 */
public final class TopicVideoDetailFragment_ViewBinding implements Unbinder {
  private TopicVideoDetailFragment target;

  private View collectView;

  private View wonderfulView;

  public TopicVideoDetailFragment_ViewBinding(TopicVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.collect is missing from source, so a layout without it fails at bind time
    // rather than on a tap.
    view = Utils.findRequiredView(source, R.id.collect, "method 'onViewClick'");
    collectView = view;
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
  }

  @Override
  public void unbind() {
    // Nulling target before the views means any repeat call stops at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    collectView.setOnClickListener(null);
    collectView = null;
    wonderfulView.setOnClickListener(null);
    wonderfulView = null;
  }
}
