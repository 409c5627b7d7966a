package com.garvanix.fragment.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of ReportFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View submitView;

  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    submitView = view;
    // A debounced tap is dropped while an earlier debounced tap is still being handled, so a
    // double tap submits one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * A second unbind throws. The listener captures the fragment, so it is cleared to release it.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
