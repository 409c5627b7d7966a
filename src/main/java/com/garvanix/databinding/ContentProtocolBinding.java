/*
 * Holds a typed reference into the content_protocol layout: a LinearLayout root containing a
 * single HtmlTextView. Both inflate overloads inflate the layout and then call bind. bind can also
 * be applied to a tree that is already inflated. bind throws if that one view is absent.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ContentProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView content;

  private ContentProtocolBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent only supplies layout parameters; when
    // attachToParent is true, addView attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.library.base.R.id.content;
      // The ID comes from the base library's R class; a view with this ID that is not an
      // HtmlTextView throws ClassCastException on assignment.
      HtmlTextView content = rootView.findViewById(com.library.base.R.id.content);
      if (content == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException for any other root
      // type.
      return new ContentProtocolBinding((LinearLayout) rootView, content);
    }
    // This line is reached only when content is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
