/*
 * Binds a ScrollView-rooted form made of four EditText fields, four image views, a text view and a
 * MaterialButton. inflate creates the tree and calls bind. bind resolves the ten children in order
 * and builds the binding only if every one is found; otherwise it throws with the resource name of
 * the first missing id.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garvanix.R;

public final class ContentForgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the root it was given, not by id lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton finish;

  @NonNull
  public final TextView getValidation;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView phoneDel;

  @NonNull
  public final ImageView switchPassword;

  @NonNull
  public final ImageView switchPassword2;

  @NonNull
  public final EditText validation;

  @NonNull
  public final ImageView validationDel;

  private ContentForgetBinding(@NonNull ScrollView rootView, @NonNull MaterialButton finish,
      @NonNull TextView getValidation, @NonNull EditText password, @NonNull EditText password2,
      @NonNull EditText phone, @NonNull ImageView phoneDel, @NonNull ImageView switchPassword,
      @NonNull ImageView switchPassword2, @NonNull EditText validation,
      @NonNull ImageView validationDel) {
    this.rootView = rootView;
    this.finish = finish;
    this.getValidation = getValidation;
    this.password = password;
    this.password2 = password2;
    this.phone = phone;
    this.phoneDel = phoneDel;
    this.switchPassword = switchPassword;
    this.switchPassword2 = switchPassword2;
    this.validation = validation;
    this.validationDel = validationDel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params, and the view is not yet attached.
    View root = inflater.inflate(R.layout.content_forget, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForgetBinding bind(@NonNull View rootView) {
    // Records each id just before its lookup, so a break out of the block leaves the failing id
    // here for the message.
    int id;
    missingId: {
      // finish is the only id taken from com.garvanix; the rest come from
      // com.bjcscn.garvanix, and each must exist in the layout.
      id = R.id.finish;
      MaterialButton finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.get_validation;
      TextView getValidation = rootView.findViewById(id);
      if (getValidation == null) {
        break missingId;
      }

      // password and password2 are both EditText, so if the layout swapped their ids, bind would
      // still succeed and each public field would point at the other field.
      id = com.bjcscn.garvanix.R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.password2;
      EditText password2 = rootView.findViewById(id);
      if (password2 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.phone_del;
      ImageView phoneDel = rootView.findViewById(id);
      if (phoneDel == null) {
        break missingId;
      }

      // The two switch image views are matched purely by id, so swapping their ids in the layout
      // is not detected here either.
      id = com.bjcscn.garvanix.R.id.switch_password;
      ImageView switchPassword = rootView.findViewById(id);
      if (switchPassword == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.switch_password2;
      ImageView switchPassword2 = rootView.findViewById(id);
      if (switchPassword2 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.validation;
      EditText validation = rootView.findViewById(id);
      if (validation == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.validation_del;
      ImageView validationDel = rootView.findViewById(id);
      if (validationDel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException unless the
      // root is a ScrollView.
      return new ContentForgetBinding((ScrollView) rootView, finish, getValidation, password,
          password2, phone, phoneDel, switchPassword, switchPassword2, validation, validationDel);
    }
    // If phone and every later view were absent, the break at the phone check ends the search, so
    // only phone is named even though several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
