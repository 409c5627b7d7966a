/*
 * Collects typed references to the seventeen child views of the content_register layout under a
 * ScrollView root: five EditTexts, five ImageViews, five TextViews, one CheckBox and one
 * MaterialButton. Both inflate overloads inflate the layout and hand its root to bind. Bind
 * resolves the children in a fixed order, stops at the first id it cannot find, and otherwise
 * builds the binding through the private constructor. An instance therefore exists only once every
 * child has been found, and its references stay fixed for its lifetime.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garvanix.R;

public final class ContentRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView getValidation;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final ImageView nicknameDel;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView phoneDel;

  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final CheckBox protocolCheckbox;

  @NonNull
  public final MaterialButton register;

  @NonNull
  public final ImageView switchPassword;

  @NonNull
  public final ImageView switchPassword2;

  @NonNull
  public final TextView userProtocol;

  @NonNull
  public final EditText validation;

  @NonNull
  public final ImageView validationDel;

  /**
   * Only bind calls this, passing arguments in the same order as its lookups; several same-typed
   * views sit side by side (password and password2, for example), so swapping two of them would
   * compile but bind the wrong fields.
   */
  private ContentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextView back,
      @NonNull TextView forget, @NonNull TextView getValidation, @NonNull EditText nickname,
      @NonNull ImageView nicknameDel, @NonNull EditText password, @NonNull EditText password2,
      @NonNull EditText phone, @NonNull ImageView phoneDel, @NonNull TextView privacyProtocol,
      @NonNull CheckBox protocolCheckbox, @NonNull MaterialButton register,
      @NonNull ImageView switchPassword, @NonNull ImageView switchPassword2,
      @NonNull TextView userProtocol, @NonNull EditText validation,
      @NonNull ImageView validationDel) {
    this.rootView = rootView;
    this.back = back;
    this.forget = forget;
    this.getValidation = getValidation;
    this.nickname = nickname;
    this.nicknameDel = nicknameDel;
    this.password = password;
    this.password2 = password2;
    this.phone = phone;
    this.phoneDel = phoneDel;
    this.privacyProtocol = privacyProtocol;
    this.protocolCheckbox = protocolCheckbox;
    this.register = register;
    this.switchPassword = switchPassword;
    this.switchPassword2 = switchPassword2;
    this.userProtocol = userProtocol;
    this.validation = validation;
    this.validationDel = validationDel;
  }

  /**
   * Returns the ScrollView passed to bind; all the child views above are found inside it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the caller receives a detached ScrollView
   * and must add getRoot() to a container.
   */
  @NonNull
  public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment happens through addView below, so
    // bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.content_register, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException from any cast below means a view has the right id but another class; the
   * missing-id path covers only ids that are absent.
   */
  @NonNull
  public static ContentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup below takes the same three steps: set id, search the subtree, and break on null;
    // leaving out the id assignment for a new lookup would make its failure report the previous
    // id.
    missingId: {
      id = R.id.back;
      TextView back = (TextView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = (TextView) rootView.findViewById(id);
      if (forget == null) {
        break missingId;
      }

      // Ids here mix two R classes, com.garvanix.R and com.bjcscn.garvanix.R. Each lookup
      // must keep the class whose layout defines that id, or findViewById returns null and bind
      // throws.
      id = com.bjcscn.garvanix.R.id.get_validation;
      TextView getValidation = (TextView) rootView.findViewById(id);
      if (getValidation == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.nickname;
      EditText nickname = (EditText) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.nickname_del;
      ImageView nicknameDel = (ImageView) rootView.findViewById(id);
      if (nicknameDel == null) {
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

      id = com.bjcscn.garvanix.R.id.phone;
      EditText phone = (EditText) rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.phone_del;
      ImageView phoneDel = (ImageView) rootView.findViewById(id);
      if (phoneDel == null) {
        break missingId;
      }

      // privacy_protocol switches back to com.garvanix.R after the run of com.bjcscn.garvanix.R
      // ids above; register and user_protocol below do the same.
      id = R.id.privacy_protocol;
      TextView privacyProtocol = (TextView) rootView.findViewById(id);
      if (privacyProtocol == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.protocol_checkbox;
      CheckBox protocolCheckbox = (CheckBox) rootView.findViewById(id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.register;
      MaterialButton register = (MaterialButton) rootView.findViewById(id);
      if (register == null) {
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

      id = R.id.user_protocol;
      TextView userProtocol = (TextView) rootView.findViewById(id);
      if (userProtocol == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.validation;
      EditText validation = (EditText) rootView.findViewById(id);
      if (validation == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.validation_del;
      ImageView validationDel = (ImageView) rootView.findViewById(id);
      if (validationDel == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every child is found; a root of another type fails
      // here with ClassCastException.
      return new ContentRegisterBinding((ScrollView) rootView, back, forget, getValidation, nickname,
          nicknameDel, password, password2, phone, phoneDel, privacyProtocol, protocolCheckbox,
          register, switchPassword, switchPassword2, userProtocol, validation, validationDel);
    }
    // Example: if back, forget and get_validation are found but nickname is not, the break leaves
    // id equal to com.bjcscn.garvanix.R.id.nickname and the message names that resource, while a
    // later absent view such as password is never reached or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
