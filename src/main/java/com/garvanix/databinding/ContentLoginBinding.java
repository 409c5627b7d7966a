/*
 * Binds the content_login layout's ScrollView root and twenty-one views to final fields. inflate
 * builds the layout and calls bind. bind looks up each required id under the root and stops at the
 * first one that is absent, and only after all of them succeed does it construct the binding. One
 * field, loginLl, is never looked up: it is the root itself, so it and getRoot return the same
 * object.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ContentLoginBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and also stored in the public field loginLl.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView forget;

  @NonNull
  public final RoundTextView getValidation;

  @NonNull
  public final RoundTextView login;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for a child, so
   * this field cannot be reported as missing.
   */
  @NonNull
  public final ScrollView loginLl;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout passwordLoginLayout;

  @NonNull
  public final EditText phone;

  /**
   * phone and phone1 are separate views with separate ids, and bind fails if either one is absent;
   * the same holds for phoneDel and phoneDel1.
   */
  @NonNull
  public final EditText phone1;

  @NonNull
  public final ImageView phoneDel;

  @NonNull
  public final ImageView phoneDel1;

  @NonNull
  public final LinearLayout phoneLoginLayout;

  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final CheckBox protocolCheckbox;

  @NonNull
  public final ImageView qq;

  @NonNull
  public final TextView register;

  @NonNull
  public final ImageView switchPassword;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView userProtocol;

  @NonNull
  public final ImageView wechat;

  /**
   * Called only from bind, once every looked-up view is non-null; rootView and loginLl arrive as
   * the same reference.
   */
  private ContentLoginBinding(@NonNull ScrollView rootView, @NonNull EditText code,
      @NonNull TextView footerText, @NonNull TextView forget, @NonNull RoundTextView getValidation,
      @NonNull RoundTextView login, @NonNull ScrollView loginLl, @NonNull EditText password,
      @NonNull LinearLayout passwordLoginLayout, @NonNull EditText phone, @NonNull EditText phone1,
      @NonNull ImageView phoneDel, @NonNull ImageView phoneDel1,
      @NonNull LinearLayout phoneLoginLayout, @NonNull TextView privacyProtocol,
      @NonNull CheckBox protocolCheckbox, @NonNull ImageView qq, @NonNull TextView register,
      @NonNull ImageView switchPassword, @NonNull TabLayout tabs, @NonNull TextView userProtocol,
      @NonNull ImageView wechat) {
    this.rootView = rootView;
    this.code = code;
    this.footerText = footerText;
    this.forget = forget;
    this.getValidation = getValidation;
    this.login = login;
    this.loginLl = loginLl;
    this.password = password;
    this.passwordLoginLayout = passwordLoginLayout;
    this.phone = phone;
    this.phone1 = phone1;
    this.phoneDel = phoneDel;
    this.phoneDel1 = phoneDel1;
    this.phoneLoginLayout = phoneLoginLayout;
    this.privacyProtocol = privacyProtocol;
    this.protocolCheckbox = protocolCheckbox;
    this.qq = qq;
    this.register = register;
    this.switchPassword = switchPassword;
    this.tabs = tabs;
    this.userProtocol = userProtocol;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps parent's layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added above stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the twenty required ids, but the root itself must be a
   * ScrollView, because it is cast both for loginLl and for the constructor.
   */
  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the most recent lookup, so a break reports exactly the view that failed, in
    // the order written below.
    missingId: {
      id = R.id.code;
      EditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = rootView.findViewById(id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.get_validation;
      RoundTextView getValidation = rootView.findViewById(id);
      if (getValidation == null) {
        break missingId;
      }

      id = R.id.login;
      RoundTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      // The root is cast here without any id check, between the login and password lookups; a root
      // that is not a ScrollView throws ClassCastException at this point, before password or any
      // later id is ever checked.
      ScrollView loginLl = (ScrollView) rootView;

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_login_layout;
      LinearLayout passwordLoginLayout = rootView.findViewById(id);
      if (passwordLoginLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone1;
      EditText phone1 = rootView.findViewById(id);
      if (phone1 == null) {
        break missingId;
      }

      id = R.id.phone_del;
      ImageView phoneDel = rootView.findViewById(id);
      if (phoneDel == null) {
        break missingId;
      }

      id = R.id.phone_del1;
      ImageView phoneDel1 = rootView.findViewById(id);
      if (phoneDel1 == null) {
        break missingId;
      }

      id = R.id.phone_login_layout;
      LinearLayout phoneLoginLayout = rootView.findViewById(id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.privacy_protocol;
      TextView privacyProtocol = rootView.findViewById(id);
      if (privacyProtocol == null) {
        break missingId;
      }

      // Example: if protocol_checkbox is missing while every earlier view exists, id stays
      // R.id.protocol_checkbox and the message names that id; qq and the later ids are never
      // looked up.
      id = R.id.protocol_checkbox;
      CheckBox protocolCheckbox = rootView.findViewById(id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.qq;
      ImageView qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.switch_password;
      ImageView switchPassword = rootView.findViewById(id);
      if (switchPassword == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      TextView userProtocol = rootView.findViewById(id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as loginLl.
      return new ContentLoginBinding((ScrollView) rootView, code, footerText, forget,
          getValidation, login, loginLl, password, passwordLoginLayout, phone, phone1, phoneDel,
          phoneDel1, phoneLoginLayout, privacyProtocol, protocolCheckbox, qq, register,
          switchPassword, tabs, userProtocol, wechat);
    }
    // getResourceName converts the id kept from the failed lookup into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
