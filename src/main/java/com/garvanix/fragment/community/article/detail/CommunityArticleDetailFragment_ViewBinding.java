/*
 * Connects four clickable views in the fragment's layout to its one onViewClick handler, and
 * undoes those connections on unbind. The constructor looks up each view as required, keeps it in
 * a field and attaches a listener that passes the click to the target. unbind clears the target,
 * then detaches each listener and drops each view reference, so neither side keeps the other
 * alive.
 */
package com.garvanix.fragment.community.article.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

public final class CommunityArticleDetailFragment_ViewBinding implements Unbinder {
  private CommunityArticleDetailFragment target;

  private View inputCommentView;

  private View likeView;

  private View onlyShowMainView;

  private View sortView;

  public CommunityArticleDetailFragment_ViewBinding(final CommunityArticleDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is absent from source. The string names the failing
    // binding in that exception's message.
    view = Utils.findRequiredView(source, R.id.input_comment, "method 'onViewClick'");
    inputCommentView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so the handler is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'onViewClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bjcscn.garvanix.R.id.only_show_main, "method 'onViewClick'");
    onlyShowMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bjcscn.garvanix.R.id.sort, "method 'onViewClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target becomes null on the first call, so calling unbind a second time fails here instead of
    // working on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    inputCommentView.setOnClickListener(null);
    inputCommentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    onlyShowMainView.setOnClickListener(null);
    onlyShowMainView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
