/*
 * Routes clicks on three views of the CreateCommunity screen to its onViewClick. The constructor
 * finds and wires each view in turn, and unbind reverses all of it; unbind may run only once.
 */
package com.garvanix.fragment.community.tab2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bjcscn.garvanix.R;

/**
 * Connects the three click targets of CreateCommunity to its onViewClick and undoes that in
 * unbind. The take_photo id is read from the com.bjcscn.garvanix R class, while the other two
 * ids come from com.garvanix.R.
 */
public final class CreateCommunity_ViewBinding implements Unbinder {
  private CreateCommunity target;

  /**
   * Kept only so that unbind can find this view again and remove its listener.
   */
  private View takePhotoView;

  private View submitView;

  private View addCategoryView;

  public CreateCommunity_ViewBinding(CreateCommunity target, View source) {
    this.target = target;

    View view;
    // Throws if the source lacks this id, and the quoted text names the method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onViewClick'");
    takePhotoView = view;
    // A single handler serves all three views, so onViewClick must tell them apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.garvanix.R.id.submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.garvanix.R.id.add_category, "method 'onViewClick'");
    addCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call to unbind fails the check above.
    target = null;

    // Each listener captured the constructor's target parameter rather than the field, so it must
    // be removed for the views to stop holding the target.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addCategoryView.setOnClickListener(null);
    addCategoryView = null;
  }
}
