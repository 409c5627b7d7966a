/*
 * Connects an ImageInputDialog's fields to views found in a layout, routes clicks on two of those
 * views to the dialog's onViewClicked method, and reverses all of it in unbind. The one-argument
 * constructor searches the dialog window's decor view, while the two-argument constructor searches
 * any given root. Every lookup is required, so a missing id fails during construction instead of
 * leaving a field null. unbind clears the fields and listeners and may run only once.
 */
package com.garvanix.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.base.R;

public class ImageInputDialog_ViewBinding implements Unbinder {
  private ImageInputDialog target;

  /**
   * Kept only so unbind can remove the click listener from the send view.
   */
  private View view7f080278;

  /**
   * Kept only so unbind can remove the click listener from the touch view, which has no field on
   * the dialog.
   */
  private View view7f080306;

  public ImageInputDialog_ViewBinding(ImageInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageInputDialog_ViewBinding(final ImageInputDialog target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.mInputBar = Utils.findRequiredView(source, com.garvanix.R.id.input_bar, "field 'mInputBar'");
    target.commentEdit = Utils.findRequiredViewAsType(source, com.bjcscn.garvanix.R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.emojiSwitch = Utils.findRequiredViewAsType(source, com.bjcscn.garvanix.R.id.emoji_switch, "field 'emojiSwitch'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, com.bjcscn.garvanix.R.id.gridview, "field 'gridview'", GridView.class);
    // One lookup serves both the send field and its click listener, so the same view is cast and
    // then wired.
    view = Utils.findRequiredView(source, com.bjcscn.garvanix.R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, com.bjcscn.garvanix.R.id.send, "field 'send'", TextView.class);
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garvanix.R.id.touch_view, "method 'onViewClicked'");
    view7f080306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.content = null;
    target.mInputBar = null;
    target.commentEdit = null;
    target.emojiSwitch = null;
    target.gridview = null;
    target.send = null;

    // Removing the listeners drops their references to the dialog, which the anonymous classes
    // capture.
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f080306.setOnClickListener(null);
    view7f080306 = null;
  }
}
