package com.garvanix.fragment.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of CommunityDetailFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class CommunityDetailFragment_ViewBinding implements Unbinder {
  private CommunityDetailFragment target;

  private View publishView;

  public CommunityDetailFragment_ViewBinding(CommunityDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.publish, "method 'onViewClick'");
    publishView = view;
    // A debounced tap is dropped while an earlier debounced tap, on any view, is still being
    // handled, so a double tap does not publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * A second unbind throws. The listener captures the fragment itself, so it must be cleared to
   * let the fragment go.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
