/*
 * Routes taps on seven gallery controls to PictureFragment.onViewClick when the fragment's view is
 * bound. Every listener calls the same method, so onViewClick must tell the controls apart by the
 * view passed in. Each view is kept in a field so that unbind, which may run only once, can remove
 * its listener.
 */
package com.garvanix.fragment.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

/**
 * Binds the gallery's buttons (back, favourite, comments, follow, share, like, the media account)
 * to onViewClick. Each view is stored only so that unbind can detach its listener.
 */
public final class PictureFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null target marks a binding that is already
   * released.
   */
  private PictureFragment target;

  private View backView;

  private View collectView;

  private View commentView;

  private View followView;

  private View shareView;

  private View wonderfulView;

  private View media_layoutView;

  public PictureFragment_ViewBinding(PictureFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the inflated layout, so back, collect, comment,
    // follow, share, wonderful and media_layout must all be present.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    // The debouncing wrapper drops a tap that follows another before the main thread re-enables
    // clicks, so a fast double tap reaches onViewClick once.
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
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "method 'onViewClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wonderful, "method 'onViewClick'");
    wonderfulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_layout, "method 'onViewClick'");
    media_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed and each field nulled, so the bound views hold no reference back to
    // the fragment after unbind.
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    followView.setOnClickListener(null);
    followView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    wonderfulView.setOnClickListener(null);
    wonderfulView = null;
    media_layoutView.setOnClickListener(null);
    media_layoutView = null;
  }
}
