package com.garvanix.fragment.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of ChartFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class ChartFragment_ViewBinding implements Unbinder {
  /** The ids of the @OnClick annotation, in its order. */
  private static final int[] IDS = {
      R.id.send};

  private ChartFragment target;

  private final View[] views = new View[IDS.length];

  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    for (int i = 0; i < IDS.length; i++) {
      // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
      View view = Utils.findRequiredView(source, IDS[i], "method 'onViewClick'");
      views[i] = view;
      // A debounced click is ignored while another is still pending, so a double tap on send acts
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // target is read at click time; after unbind it is null, but the listeners have been
          // removed by then.
          target.onViewClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
