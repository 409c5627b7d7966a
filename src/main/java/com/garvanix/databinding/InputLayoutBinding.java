/*
 * Wraps the input_layout view tree: a LinearLayout root holding three ImageViews (collect,
 * comment, wonderful), a TextView for the comment count, an EditText, and two FrameLayouts.
 * Callers get an instance from either inflate overload, which inflates the layout and passes the
 * result to bind. bind resolves all seven children by id and throws unless every one is found.
 * Because of that check, every public field of a built instance refers to a real view inside the
 * root.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class InputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final FrameLayout commentEditContainer;

  @NonNull
  public final FrameLayout commentLayout;

  @NonNull
  public final ImageView wonderful;

  /**
   * Private so that only bind can build an instance, and only after each view has been found.
   */
  private InputLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView collect,
      @NonNull ImageView comment, @NonNull TextView commentCount,
      @NonNull EditText commentEdit, @NonNull FrameLayout commentEditContainer,
      @NonNull FrameLayout commentLayout, @NonNull ImageView wonderful) {
    this.rootView = rootView;
    this.collect = collect;
    this.comment = comment;
    this.commentCount = commentCount;
    this.commentEdit = commentEdit;
    this.commentEditContainer = commentEditContainer;
    this.commentLayout = commentLayout;
    this.wonderful = wonderful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the root gets no LayoutParams taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams suited to
    // that parent while still returning the inflated view itself rather than the parent. Attaching
    // is then done by hand below, only when asked.
    View root = inflater.inflate(R.layout.input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. Since id still
    // holds the last id tried, the exception below names the first view that was not found; the
    // lookup order decides which one is reported when several are missing.
    missingId: {
      id = com.bjcscn.garvanix.R.id.collect;
      ImageView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.comment_edit;
      EditText commentEdit = rootView.findViewById(id);
      if (commentEdit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.comment_edit_container;
      FrameLayout commentEditContainer = rootView.findViewById(id);
      if (commentEditContainer == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.comment_layout;
      FrameLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.wonderful;
      ImageView wonderful = rootView.findViewById(id);
      if (wonderful == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InputLayoutBinding((LinearLayout) rootView, collect, comment, commentCount,
          commentEdit, commentEditContainer, commentLayout, wonderful);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message shows
    // a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
