/*
 * Gives typed access to a LinearLayout-rooted layout made of row containers (birthday, header,
 * nickname, region, sex, signature) and the text views, image view and Switch inside it. inflate
 * creates the tree and defers to bind. bind resolves the twelve required children in declaration
 * order and throws on the first one it cannot find. All fields are final and set once in the
 * private constructor, so inflate and bind are the only ways to obtain an instance.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ContentEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout birthday;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout nickname;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LinearLayout region;

  @NonNull
  public final LinearLayout sex;

  @NonNull
  public final LinearLayout signature;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final Switch switchSex;

  private ContentEditInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout birthday, @NonNull TextView birthdayText, @NonNull LinearLayout header,
      @NonNull ImageView icon, @NonNull LinearLayout nickname, @NonNull TextView nicknameText,
      @NonNull LinearLayout region, @NonNull LinearLayout sex, @NonNull LinearLayout signature,
      @NonNull TextView signatureText, @NonNull Switch switchSex) {
    this.rootView = rootView;
    this.address = address;
    this.birthday = birthday;
    this.birthdayText = birthdayText;
    this.header = header;
    this.icon = icon;
    this.nickname = nickname;
    this.nicknameText = nicknameText;
    this.region = region;
    this.sex = sex;
    this.signature = signature;
    this.signatureText = signatureText;
    this.switchSex = switchSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only to build layout params; the addView below
    // performs any attachment.
    View root = inflater.inflate(R.layout.content_edit_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a failed check leaves it holding the id that was not
    // found.
    int id;
    missingId: {
      // Ids here come from three resource classes, com.garvanix, com.bjcscn.garvanix and
      // butterknife, and each must resolve to a view inside this layout.
      id = com.bjcscn.garvanix.R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.birthday;
      LinearLayout birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.birthday_text;
      TextView birthdayText = rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Because icon is resolved through butterknife.R, the layout's image view must carry that
      // same integer id; if two views in the tree share it, the first one found depth-first is
      // bound.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.nickname;
      LinearLayout nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.region;
      LinearLayout region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.sex;
      LinearLayout sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.signature;
      LinearLayout signature = rootView.findViewById(id);
      if (signature == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.signature_text;
      TextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      // A view with this id whose type does not extend android.widget.Switch throws
      // ClassCastException at this assignment instead of breaking out of the block.
      id = com.bjcscn.garvanix.R.id.switch_sex;
      Switch switchSex = rootView.findViewById(id);
      if (switchSex == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, and the cast requires the root to be a
      // LinearLayout.
      return new ContentEditInfoBinding((LinearLayout) rootView, address, birthday, birthdayText,
          header, icon, nickname, nicknameText, region, sex, signature, signatureText, switchSex);
    }
    // For example, if only signature_text is absent, every earlier check passes, id is left as
    // that id, and the message names signature_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
