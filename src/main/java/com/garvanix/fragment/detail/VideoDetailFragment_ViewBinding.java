package com.garvanix.fragment.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Binds the media account's logo and name on VideoDetailFragment to onViewClick, which opens the account.
 * Each view is stored only so that unbind can detach its listener.
 */
public final class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  private View iconView;

  private View subTitleView;

  /**
   * The logo and the name both reach onViewClick, so either one opens the account. The layout must
   * hold both ids, or findRequiredView throws.
   */
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon, "method 'onViewClick'");
    iconView = view;
    // A debounced tap is dropped while an earlier debounced tap, on any view, is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_title, "method 'onViewClick'");
    subTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * A second unbind throws. Both listeners capture the fragment, so both are cleared to release
   * it.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iconView.setOnClickListener(null);
    iconView = null;
    subTitleView.setOnClickListener(null);
    subTitleView = null;
  }
}
