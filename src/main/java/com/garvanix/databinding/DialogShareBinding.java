/*
 * Binds the dialog_share layout's four text views (qq, qzone, wechat, wxcircle) to final fields
 * under a LinearLayout root. Either inflate overload creates the tree and calls bind. bind checks
 * the four ids in that order and builds the binding only if all resolve. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView qzone;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView wxcircle;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView qq,
      @NonNull TextView qzone, @NonNull TextView wechat, @NonNull TextView wxcircle) {
    this.rootView = rootView;
    this.qq = qq;
    this.qzone = qzone;
    this.wechat = wechat;
    this.wxcircle = wxcircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; a null parent gives the root no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the add below is explicit; it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set, so the message names exactly one view, the
    // first missing in order.
    missingId: {
      id = R.id.qq;
      TextView qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.qzone;
      TextView qzone = rootView.findViewById(id);
      if (qzone == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wxcircle;
      TextView wxcircle = rootView.findViewById(id);
      if (wxcircle == null) {
        break missingId;
      }

      // Every lookup succeeded, so all four fields are non-null; the cast needs a LinearLayout
      // root.
      return new DialogShareBinding((LinearLayout) rootView, qq, qzone, wechat, wxcircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
