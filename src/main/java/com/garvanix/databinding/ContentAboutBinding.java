/*
 * Binds the content_about layout: a LinearLayout root containing three LinearLayouts and two
 * TextViews, looked up by id and stored in public final fields. Both inflate overloads pass the
 * inflated root to bind, which either builds the binding or throws, naming the first id it could
 * not find.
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

public final class ContentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * privacyProtocol, protocol and update are held as LinearLayouts, so those layout elements must
   * be LinearLayouts or a subclass for the casts in bind to pass.
   */
  @NonNull
  public final LinearLayout privacyProtocol;

  @NonNull
  public final LinearLayout protocol;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final TextView versionInfo;

  private ContentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout privacyProtocol, @NonNull LinearLayout protocol,
      @NonNull TextView statusMessage, @NonNull LinearLayout update,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.privacyProtocol = privacyProtocol;
    this.protocol = protocol;
    this.statusMessage = statusMessage;
    this.update = update;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is created detached and without layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not here, so that bind gets the inflated root;
    // when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. Control
    // cannot reach the end of the block any other way, because its last statement returns.
    missingId: {
      // Missing required view with ID: privacy_protocol
      id = R.id.privacy_protocol;
      LinearLayout privacyProtocol = (LinearLayout) rootView.findViewById(id);
      if (privacyProtocol == null) {
        break missingId;
      }

      // Missing required view with ID: protocol
      id = com.bjcscn.garvanix.R.id.protocol;
      LinearLayout protocol = (LinearLayout) rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      // Missing required view with ID: status_message
      id = com.bjcscn.garvanix.R.id.status_message;
      TextView statusMessage = (TextView) rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      // Missing required view with ID: update
      id = R.id.update;
      LinearLayout update = (LinearLayout) rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // Missing required view with ID: version_info
      id = com.bjcscn.garvanix.R.id.version_info;
      TextView versionInfo = (TextView) rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      return new ContentAboutBinding((LinearLayout) rootView, privacyProtocol, protocol, statusMessage,
          update, versionInfo);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
