package com.garvanix.fragment.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Routes TestFragment's ten tab buttons to its onViewClick, as butterknife's processor does for
 * the @OnClick list; ButterKnife.bind finds no binding without this class and the tabs stay dead.
 */
public final class TestFragment_ViewBinding implements Unbinder {
  /**
   * Binding order follows this array. The layout must hold every id, or findRequiredView throws
   * for the first one missing.
   */
  private static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5,
      R.id.tab6, R.id.tab7, R.id.tab8, R.id.tab9, R.id.tab10};

  private TestFragment target;

  /**
   * Sized from TABS, so slot i holds the view of TABS[i].
   */
  private View[] tabViews = new View[TABS.length];

  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;
    for (int i = 0; i < TABS.length; i++) {
      tabViews[i] = Utils.findRequiredView(source, TABS[i], "method 'onViewClick'");
      tabViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // The constructor fills every slot, so none is null here.
    for (View view : tabViews) view.setOnClickListener(null);
    tabViews = null;
  }
}
