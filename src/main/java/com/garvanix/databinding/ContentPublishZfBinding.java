/*
 * Holds typed references to the views of the content_publish_zf layout: a LinearLayout root, three
 * RoundTextViews, two RoundEditTexts, four LinearLayouts and four TextViews. Callers either use
 * one of the inflate overloads or call bind on a view they inflated themselves, and both paths end
 * in bind. Bind looks up each child by id and calls the private constructor only after all
 * thirteen are found. An instance therefore exists only when every child is present, and its final
 * references stay fixed from then on.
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

import com.library.base.widget.round.RoundEditText;
import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;

public final class ContentPublishZfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView caogao;

  @NonNull
  public final RoundTextView channel;

  @NonNull
  public final RoundEditText content;

  @NonNull
  public final RoundTextView publish;

  @NonNull
  public final LinearLayout select1;

  @NonNull
  public final LinearLayout select2;

  @NonNull
  public final LinearLayout select3;

  @NonNull
  public final LinearLayout select4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final RoundEditText title;

  /**
   * Private, so bind is its only caller; it stores the views without checking them because bind
   * has already rejected nulls.
   */
  private ContentPublishZfBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView caogao,
      @NonNull RoundTextView channel, @NonNull RoundEditText content,
      @NonNull RoundTextView publish, @NonNull LinearLayout select1, @NonNull LinearLayout select2,
      @NonNull LinearLayout select3, @NonNull LinearLayout select4, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull RoundEditText title) {
    this.rootView = rootView;
    this.caogao = caogao;
    this.channel = channel;
    this.content = content;
    this.publish = publish;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
    this.select4 = select4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.title = title;
  }

  /**
   * Returns the same view that was passed to bind, already cast to LinearLayout; after inflate
   * this is the newly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build
   * LayoutParams from; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ContentPublishZfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublishZfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's LayoutParams without
    // adding it, so inflate returns the layout root and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.content_publish_zf, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one from inflate, and
   * findViewById also checks rootView itself; a view with the right id but a different class fails
   * its cast with ClassCastException instead of reaching the missing-id report.
   */
  @NonNull
  public static ContentPublishZfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return, so the code after it runs only when a
    // lookup failed, with id still holding that lookup's value.
    missingId: {
      id = R.id.caogao;
      RoundTextView caogao = (RoundTextView) rootView.findViewById(id);
      if (caogao == null) {
        break missingId;
      }

      id = R.id.channel;
      RoundTextView channel = (RoundTextView) rootView.findViewById(id);
      if (channel == null) {
        break missingId;
      }

      // content is the one id in this layout read from com.library.base.R rather than
      // com.garvanix.R, so this lookup matches only a view tagged with that class's id.
      id = com.library.base.R.id.content;
      RoundEditText content = (RoundEditText) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.publish;
      RoundTextView publish = (RoundTextView) rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.select1;
      LinearLayout select1 = (LinearLayout) rootView.findViewById(id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.select2;
      LinearLayout select2 = (LinearLayout) rootView.findViewById(id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.select3;
      LinearLayout select3 = (LinearLayout) rootView.findViewById(id);
      if (select3 == null) {
        break missingId;
      }

      id = R.id.select4;
      LinearLayout select4 = (LinearLayout) rootView.findViewById(id);
      if (select4 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.title;
      RoundEditText title = (RoundEditText) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind is given a root of
      // another type, even if all children were found.
      return new ContentPublishZfBinding((LinearLayout) rootView, caogao, channel, content,
          publish, select1, select2, select3, select4, text1, text2, text3, text4, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, if only title is absent, every earlier lookup succeeds and the message names the
    // title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
