/*
 * Holds the three views of the dialog_code layout, two RoundTextViews and a RoundEditText, under a
 * LinearLayout root. bind finds cancel, content and ok in that order and builds the binding only
 * if all three exist. The first missing one ends in a NullPointerException naming its id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundEditText;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class DialogCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView cancel;

  @NonNull
  public final RoundEditText content;

  @NonNull
  public final RoundTextView ok;

  private DialogCodeBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView cancel,
      @NonNull RoundEditText content, @NonNull RoundTextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_code, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel;
      RoundTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = com.library.base.R.id.content;
      RoundEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      RoundTextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is a different type.
      return new DialogCodeBinding((LinearLayout) rootView, cancel, content, ok);
    }
    // Turns the int id into its resource name, so the exception names the missing view instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
