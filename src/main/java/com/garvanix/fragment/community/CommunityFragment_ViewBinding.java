package com.garvanix.fragment.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of CommunityFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View itemCommunityView;

  private View itemFindView;

  private View itemMeView;

  private View itemPublishView;

  /**
   * All four views send their taps to the one onViewClick, passing the view that was tapped.
   */
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.item_community, "method 'onViewClick'");
    itemCommunityView = view;
    // A debounced tap is dropped while an earlier debounced tap, on any of these views or
    // elsewhere, is still being handled. A double tap therefore opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find, "method 'onViewClick'");
    itemFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_me, "method 'onViewClick'");
    itemMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_publish, "method 'onViewClick'");
    itemPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * A second unbind throws. The four listeners each capture the fragment, so all must be cleared
   * before it can be released.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    itemCommunityView.setOnClickListener(null);
    itemCommunityView = null;
    itemFindView.setOnClickListener(null);
    itemFindView = null;
    itemMeView.setOnClickListener(null);
    itemMeView = null;
    itemPublishView.setOnClickListener(null);
    itemPublishView = null;
  }
}
