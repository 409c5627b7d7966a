/*
 * Gives typed access to the six views of the content_validation_phone layout, whose root is a
 * ScrollView. inflate builds the tree and passes the root to bind. bind finds each view by id in a
 * fixed order and constructs the binding only when none is null; otherwise it throws, naming the
 * first missing id. The fields are final, so the binding never changes after bind returns.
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

public final class ContentValidationPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView getValidation;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView phoneDel;

  @NonNull
  public final MaterialButton register;

  @NonNull
  public final EditText validation;

  @NonNull
  public final ImageView validationDel;

  private ContentValidationPhoneBinding(@NonNull ScrollView rootView,
      @NonNull TextView getValidation, @NonNull EditText phone, @NonNull ImageView phoneDel,
      @NonNull MaterialButton register, @NonNull EditText validation,
      @NonNull ImageView validationDel) {
    this.rootView = rootView;
    this.getValidation = getValidation;
    this.phone = phone;
    this.phoneDel = phoneDel;
    this.register = register;
    this.validation = validation;
    this.validationDel = validationDel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentValidationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentValidationPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, so the layout root, not parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.content_validation_phone, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentValidationPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.get_validation;
      TextView getValidation = rootView.findViewById(id);
      if (getValidation == null) {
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

      id = R.id.register;
      // findViewById is generic, so if the view with this id is not a MaterialButton, this
      // assignment throws ClassCastException instead of yielding null.
      MaterialButton register = rootView.findViewById(id);
      if (register == null) {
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

      // The root cast to ScrollView fails with ClassCastException if the layout root is another
      // type.
      return new ContentValidationPhoneBinding((ScrollView) rootView, getValidation, phone,
          phoneDel, register, validation, validationDel);
    }
    // Reached only via a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
