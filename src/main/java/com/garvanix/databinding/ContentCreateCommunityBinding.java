/*
 * Wraps a ScrollView-rooted layout and gives typed, non-null access to two image views, two text
 * views, an EditText and a MaterialButton. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each required child and builds the binding only when every one is present. The fields
 * are final, so a binding keeps pointing at the views found at bind time.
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

public final class ContentCreateCommunityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView addCategory;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView selectedCategory;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final EditText title;

  private ContentCreateCommunityBinding(@NonNull ScrollView rootView,
      @NonNull ImageView addCategory, @NonNull TextView protocol,
      @NonNull TextView selectedCategory, @NonNull MaterialButton submit,
      @NonNull ImageView takePhoto, @NonNull EditText title) {
    this.rootView = rootView;
    this.addCategory = addCategory;
    this.protocol = protocol;
    this.selectedCategory = selectedCategory;
    this.submit = submit;
    this.takePhoto = takePhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it, while false keeps the
    // view detached so that it is attached only through addView below; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.content_create_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateCommunityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a check breaks out of the labeled block
    // the error can name exactly which view was missing.
    int id;
    missingId: {
      id = R.id.add_category;
      ImageView addCategory = rootView.findViewById(id);
      if (addCategory == null) {
        break missingId;
      }

      // Some ids come from the com.bjcscn.garvanix resource class rather than com.garvanix,
      // and both must resolve to views in this layout.
      id = com.bjcscn.garvanix.R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.selected_category;
      TextView selectedCategory = rootView.findViewById(id);
      if (selectedCategory == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.take_photo;
      ImageView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ScrollView.
      return new ContentCreateCommunityBinding((ScrollView) rootView, addCategory, protocol,
          selectedCategory, submit, takePhoto, title);
    }
    // If the title lookup fails, for example, id still holds R.id.title, and the message ends with
    // that id's name in package:id/entry form; getResourceName itself throws if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
