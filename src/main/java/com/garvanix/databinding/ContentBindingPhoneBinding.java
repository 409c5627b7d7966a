/*
 * Gives typed access to the ten required views of the content_binding_phone layout. The inflate
 * overloads build the view tree and pass its root to bind, which finds the views in a fixed order
 * and is the only caller of the private constructor. A missing view stops binding with a
 * NullPointerException naming its id, so a partly bound instance is never returned.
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

public final class ContentBindingPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView. bind casts the given root to that type, so binding a tree
   * with another root class throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Despite its name this is a field holding a TextView, not a getter method; bind fills it from
   * the view with id get_validation.
   */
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
  public final MaterialButton register;

  @NonNull
  public final ImageView switchPassword;

  @NonNull
  public final ImageView switchPassword2;

  @NonNull
  public final EditText validation;

  @NonNull
  public final ImageView validationDel;

  private ContentBindingPhoneBinding(@NonNull ScrollView rootView,
      @NonNull TextView getValidation, @NonNull EditText password, @NonNull EditText password2,
      @NonNull EditText phone, @NonNull ImageView phoneDel, @NonNull MaterialButton register,
      @NonNull ImageView switchPassword, @NonNull ImageView switchPassword2,
      @NonNull EditText validation, @NonNull ImageView validationDel) {
    this.rootView = rootView;
    this.getValidation = getValidation;
    this.password = password;
    this.password2 = password2;
    this.phone = phone;
    this.phoneDel = phoneDel;
    this.register = register;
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
  public static ContentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attach is false, so layout params come from the parent while adding
    // the view stays under attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBindingPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup first records its id, so when one returns null the break leaves id on that view.
    // For example, with phone present but phone_del absent, the message names phone_del and the
    // later views are never looked up.
    missingId: {
      id = com.bjcscn.garvanix.R.id.get_validation;
      TextView getValidation = rootView.findViewById(com.bjcscn.garvanix.R.id.get_validation);
      if (getValidation == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.password;
      EditText password = rootView.findViewById(com.bjcscn.garvanix.R.id.password);
      if (password == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.password2;
      EditText password2 = rootView.findViewById(com.bjcscn.garvanix.R.id.password2);
      if (password2 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.phone;
      EditText phone = rootView.findViewById(com.bjcscn.garvanix.R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.phone_del;
      ImageView phoneDel = rootView.findViewById(com.bjcscn.garvanix.R.id.phone_del);
      if (phoneDel == null) {
        break missingId;
      }

      // This id comes from the com.garvanix R class, not com.bjcscn.garvanix like the other
      // lookups, so both must resolve to the id used in the layout.
      id = R.id.register;
      MaterialButton register = rootView.findViewById(R.id.register);
      if (register == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.switch_password;
      ImageView switchPassword = rootView.findViewById(com.bjcscn.garvanix.R.id.switch_password);
      if (switchPassword == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.switch_password2;
      ImageView switchPassword2 = rootView.findViewById(com.bjcscn.garvanix.R.id.switch_password2);
      if (switchPassword2 == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.validation;
      EditText validation = rootView.findViewById(com.bjcscn.garvanix.R.id.validation);
      if (validation == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.validation_del;
      ImageView validationDel = rootView.findViewById(com.bjcscn.garvanix.R.id.validation_del);
      if (validationDel == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all ten views are found, so a wrong root type
      // surfaces as ClassCastException here rather than as a missing-view error.
      return new ContentBindingPhoneBinding((ScrollView) rootView, getValidation, password,
          password2, phone, phoneDel, register, switchPassword, switchPassword2, validation,
          validationDel);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
