/*
 * Connects three views in the fragment's layout to the fragment's onViewClick. The constructor
 * looks up each view by id, keeps it in a field and gives it a debouncing click listener that
 * passes the tapped view on. unbind clears the target and every listener, so it belongs after the
 * views are no longer used, and it can run only once.
 */
package com.garvanix.fragment.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bjcscn.garvanix.R;

/**
 * Binds the like and favourite buttons of ArticleDetailFragment1's comment bar, and its buy
 * button, to onViewClick.
 * Each view is stored only so that unbind can detach its listener.
 */
public final class ArticleDetailFragment1_ViewBinding implements Unbinder {
  private ArticleDetailFragment1 target;

  private View wonderfulView;

  private View collectView;

  private View buyView;

  public ArticleDetailFragment1_ViewBinding(ArticleDetailFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id, so all three ids must exist in
    // the layout; the string names the method that needed the view in that failure.
    view = Utils.findRequiredView(source, R.id.wonderful, "method 'onViewClick'");
    wonderfulView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap reaches onViewClick only once.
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
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // meeting null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wonderfulView.setOnClickListener(null);
    wonderfulView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
