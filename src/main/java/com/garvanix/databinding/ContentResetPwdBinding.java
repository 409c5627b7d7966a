/*
 * Binds the content_reset_pwd layout, a ScrollView containing one MaterialButton, three EditTexts
 * and three ImageViews. The inflate overloads inflate the layout and pass its root to bind. Bind
 * resolves the seven children in field order and calls the private constructor only when all are
 * found. A missing child stops the lookups at that point and raises a NullPointerException naming
 * its id, so callers never hold a binding with absent views.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garvanix.R;

public final class ContentResetPwdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton finish;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  @NonNull
  public final ImageView switchOldPassword;

  @NonNull
  public final ImageView switchPassword;

  @NonNull
  public final ImageView switchPassword2;

  /**
   * Only bind calls this; oldPassword, password and password2 share one type, as do the three
   * ImageViews, so the compiler cannot catch arguments passed in the wrong order.
   */
  private ContentResetPwdBinding(@NonNull ScrollView rootView, @NonNull MaterialButton finish,
      @NonNull EditText oldPassword, @NonNull EditText password, @NonNull EditText password2,
      @NonNull ImageView switchOldPassword, @NonNull ImageView switchPassword,
      @NonNull ImageView switchPassword2) {
    this.rootView = rootView;
    this.finish = finish;
    this.oldPassword = oldPassword;
    this.password = password;
    this.password2 = password2;
    this.switchOldPassword = switchOldPassword;
    this.switchPassword = switchPassword;
    this.switchPassword2 = switchPassword2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from inflation, so the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.content_reset_pwd, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the seven views may sit at any
   * depth in the layout.
   */
  @NonNull
  public static ContentResetPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // finish is resolved through com.garvanix.R, while every other id here comes from
      // com.bjcscn.garvanix.R.
      id = R.id.finish;
      MaterialButton finish = (MaterialButton) rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.old_password;
      EditText oldPassword = (EditText) rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.password;
      EditText password = (EditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.password2;
      EditText password2 = (EditText) rootView.findViewById(id);
      if (password2 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.switch_old_password;
      ImageView switchOldPassword = (ImageView) rootView.findViewById(id);
      if (switchOldPassword == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.switch_password;
      ImageView switchPassword = (ImageView) rootView.findViewById(id);
      if (switchPassword == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.switch_password2;
      ImageView switchPassword2 = (ImageView) rootView.findViewById(id);
      if (switchPassword2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the ScrollView cast still throws
      // ClassCastException for a root of another type.
      return new ContentResetPwdBinding((ScrollView) rootView, finish, oldPassword, password,
          password2, switchOldPassword, switchPassword, switchPassword2);
    }
    // Example: if finish and old_password exist but password is absent, id equals
    // com.bjcscn.garvanix.R.id.password at the break and that resource name ends up in the
    // message, while the switch views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
