/*
 * Wraps the item_thread_title layout, exposing its RelativeLayout root and the one TextView with
 * id text. The inflate overloads inflate the layout and pass it to bind, which returns a binding
 * or throws if the text view is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ItemThreadTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private ItemThreadTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_thread_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.text;
      // findViewById checks the root and all its descendants, so the text view may sit at any
      // depth under the RelativeLayout.
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemThreadTitleBinding((RelativeLayout) rootView, text);
    }
    // Here the only id that can reach this point is text, so the message ends in its resource
    // name, of the form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
