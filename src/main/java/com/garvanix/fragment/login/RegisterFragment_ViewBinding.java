/*
 * Wires eight views, back, forget, get_validation, switch_password, switch_password2, register,
 * privacy_protocol and user_protocol, to RegisterFragment.onViewClick. The constructor looks each
 * id up in source and sets a debouncing listener that forwards the tapped view. unbind, called
 * once, clears target and then detaches and drops each view in the order they were bound. Adding a
 * view takes a field, a block in the constructor and a pair of lines in unbind.
 */
package com.garvanix.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of RegisterFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private RegisterFragment target;

  private View backView;

  private View forgetView;

  private View getValidationView;

  private View switchPasswordView;

  private View switchPassword2View;

  private View registerView;

  private View privacyProtocolView;

  private View userProtocolView;

  /**
   * Each block is independent. If findRequiredView throws midway, the views before it keep their
   * listeners, and no binding object is returned to unbind them.
   */
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // One shared handler gets every tap, so onViewClick must tell the eight views apart by v's
      // id. The debouncing lets only one click through until the main thread re-enables clicks.
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the listener, not the field that
        // unbind sets to null.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_validation, "method 'onViewClick'");
    getValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_password, "method 'onViewClick'");
    switchPasswordView = view;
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
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "method 'onViewClick'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol, "method 'onViewClick'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before any view field is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    getValidationView.setOnClickListener(null);
    getValidationView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    switchPassword2View.setOnClickListener(null);
    switchPassword2View = null;
    registerView.setOnClickListener(null);
    registerView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
