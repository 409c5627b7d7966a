/*
 * Binds a NestedScrollView-rooted layout that holds an EditText and a RoundTextView; either
 * inflate overload creates the tree and passes it to bind, which finds both children or throws.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ContentFeedBackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final RoundTextView submit;

  private ContentFeedBackBinding(@NonNull NestedScrollView rootView, @NonNull EditText content,
      @NonNull RoundTextView submit) {
    this.rootView = rootView;
    this.content = content;
    this.submit = submit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params; addView below attaches the
    // view when asked.
    View root = inflater.inflate(R.layout.content_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content id comes from the com.library.base resource class, so the layout's EditText
      // must use that id; if it is absent, id still equals it and the error names it.
      id = com.library.base.R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
      return new ContentFeedBackBinding((NestedScrollView) rootView, content, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
