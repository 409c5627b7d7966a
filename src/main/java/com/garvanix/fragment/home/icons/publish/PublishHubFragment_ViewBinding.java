/*
 * Butter Knife binding for PublishHubFragment. The constructor looks up the zfjg and qy views in
 * the given root and routes their clicks to onViewClick. It keeps both views in fields so that
 * unbind can detach the listeners and drop the references.
 */
package com.garvanix.fragment.home.icons.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

public class PublishHubFragment_ViewBinding implements Unbinder {
  private PublishHubFragment target;

  private View view2131231281;

  private View view2131231590;

  public PublishHubFragment_ViewBinding(final PublishHubFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // both zfjg and qy.
    view = Utils.findRequiredView(source, R.id.zfjg, "method 'onViewClick'");
    view2131231281 = view;
    // A DebouncingOnClickListener ignores quick repeat clicks, so a double tap starts only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qy, "method 'onViewClick'");
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind can run once per binding. The first call clears target, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
  }
}
