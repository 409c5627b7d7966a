/*
 * Binds the dialog_protocol layout, rooted in a RoundLinearLayout, to three text views: cancel,
 * content and ok. inflate inflates the layout and passes the root to bind. bind resolves the
 * children in that order and throws a NullPointerException naming the first one that is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundLinearLayout;
import com.garvanix.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView ok;

  private DialogProtocolBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return with id naming the missing view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = com.library.base.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The root cast requires a RoundLinearLayout; a different root type throws
      // ClassCastException.
      return new DialogProtocolBinding((RoundLinearLayout) rootView, cancel, content, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
