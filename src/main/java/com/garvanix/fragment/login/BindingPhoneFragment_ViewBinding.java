package com.garvanix.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of BindingPhoneFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class BindingPhoneFragment_ViewBinding implements Unbinder {
  private BindingPhoneFragment target;

  private View switchPasswordView;

  private View getValidationView;

  private View switchPassword2View;

  private View registerView;

  public BindingPhoneFragment_ViewBinding(BindingPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.switch_password, "method 'onViewClick'");
    switchPasswordView = view;
    // The debouncing listener ignores further clicks until a posted reset runs, so a double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // All four views share onViewClick; only the view passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.get_validation, "method 'onViewClick'");
    getValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_password2, "method 'onViewClick'");
    switchPassword2View = view;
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
    // Unbinding twice throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold the fragment; detaching them is what releases it.
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    getValidationView.setOnClickListener(null);
    getValidationView = null;
    switchPassword2View.setOnClickListener(null);
    switchPassword2View = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
