/*
 * Exposes the six children of the content_setting_message layout as final fields: three
 * LinearLayout rows and three SwitchButton widgets. Both inflate overloads route through bind.
 * bind looks up the IDs in declaration order and either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find. The view passed to bind must itself
 * be a LinearLayout, because it is cast to one when the binding is built.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvanix.R;

public final class ContentSettingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newMessageLayout;

  @NonNull
  public final SwitchButton newMessageSwitch;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final SwitchButton soundSwitch;

  @NonNull
  public final LinearLayout vibrateLayout;

  @NonNull
  public final SwitchButton vibrateSwitch;

  private ContentSettingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMessageLayout, @NonNull SwitchButton newMessageSwitch,
      @NonNull LinearLayout soundLayout, @NonNull SwitchButton soundSwitch,
      @NonNull LinearLayout vibrateLayout, @NonNull SwitchButton vibrateSwitch) {
    this.rootView = rootView;
    this.newMessageLayout = newMessageLayout;
    this.newMessageSwitch = newMessageSwitch;
    this.soundLayout = soundLayout;
    this.soundSwitch = soundSwitch;
    this.vibrateLayout = vibrateLayout;
    this.vibrateSwitch = vibrateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives a detached root, which the caller is expected to add to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView is called separately, so the value handed to bind is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.content_setting_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingMessageBinding bind(@NonNull View rootView) {
    // Only the most recent ID survives in this variable, so an error reports just the first gap
    // found, not every missing view.
    int id;
    missingId: {
      id = R.id.new_message_layout;
      LinearLayout newMessageLayout = rootView.findViewById(id);
      if (newMessageLayout == null) {
        break missingId;
      }

      id = R.id.new_message_switch;
      SwitchButton newMessageSwitch = rootView.findViewById(id);
      if (newMessageSwitch == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      LinearLayout soundLayout = rootView.findViewById(id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      SwitchButton soundSwitch = rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.vibrate_layout;
      LinearLayout vibrateLayout = rootView.findViewById(id);
      if (vibrateLayout == null) {
        break missingId;
      }

      id = R.id.vibrate_switch;
      SwitchButton vibrateSwitch = rootView.findViewById(id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      // Every switch and layout is non-null at this point. The root cast succeeds only for a
      // LinearLayout root.
      return new ContentSettingMessageBinding((LinearLayout) rootView, newMessageLayout,
          newMessageSwitch, soundLayout, soundSwitch, vibrateLayout, vibrateSwitch);
    }
    // The resource name, in package:type/entry form, is added to the message; for example, a
    // missing sound_switch ends in id/sound_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
