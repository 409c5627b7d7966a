package com.garvanix.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of ResetPasswordFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View switchPasswordView;

  private View switchPassword2View;

  private View switchOldPasswordView;

  private View finishView;

  /**
   * All four views call the one onViewClick, which must tell them apart by the clicked view's id.
   * DebouncingOnClickListener drops a click that follows another before the main thread has run
   * again, so a double tap reaches onViewClick once.
   */
  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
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
    view = Utils.findRequiredView(source, R.id.switch_old_password, "method 'onViewClick'");
    switchOldPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing unnoticed. target is cleared first, so that check
    // holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the constructor's target parameter, not this field. Only detaching them
    // releases the fragment from the views.
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    switchPassword2View.setOnClickListener(null);
    switchPassword2View = null;
    switchOldPasswordView.setOnClickListener(null);
    switchOldPasswordView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
