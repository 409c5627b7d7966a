package com.garvanix.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of ValidationPhoneFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class ValidationPhoneFragment_ViewBinding implements Unbinder {
  private ValidationPhoneFragment target;

  private View getValidationView;

  private View registerView;

  /**
   * Both views reach the same onViewClick, which tells them apart by id. A second tap before the
   * main thread runs again is dropped by the debouncing listener.
   */
  public ValidationPhoneFragment_ViewBinding(ValidationPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.get_validation, "method 'onViewClick'");
    getValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Clearing target first is what makes the next call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener keeps its own reference to the fragment, so removing the listeners is what
    // lets the views drop it.
    getValidationView.setOnClickListener(null);
    getValidationView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
