package com.garvanix.fragment.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Connects the @OnClick views of EditInfoFragment to its onViewClick, as butterknife's
 * processor would have (no processor runs in this build): BaseFragment's ButterKnife.bind finds
 * this class by its name. The views are kept only so that unbind can detach the listeners.
 */
public final class EditInfoFragment_ViewBinding implements Unbinder {
  private EditInfoFragment target;

  private View viewHeader;

  private View viewNickname;

  private View viewBirthday;

  private View viewSwitchSex;

  private View viewRegion;

  private View viewSignature;

  /**
   * Six rows share onViewClick, so each id handled there must be among these six. The debouncing
   * listener ignores a click that comes before the main thread has run again, so a fast double tap
   * opens one editor.
   */
  public EditInfoFragment_ViewBinding(EditInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks one of the ids, so the layout must hold them all.
    view = Utils.findRequiredView(source, R.id.header, "method 'onViewClick'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "method 'onViewClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "method 'onViewClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_sex, "method 'onViewClick'");
    viewSwitchSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.region, "method 'onViewClick'");
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signature, "method 'onViewClick'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. target is set to null before anything else, so a call that fails
    // part way still counts as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners keep the constructor's target, not the field. Removing them from all
    // six views is what frees the fragment.
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSwitchSex.setOnClickListener(null);
    viewSwitchSex = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
  }
}
