/*
 * Wraps the content_article_detail1 layout in typed final fields for its required views. Both
 * inflate overloads build the view tree and hand it to bind, which is the only path to the private
 * constructor. bind looks up each view, wraps the included input layout in its own
 * InputLayoutBinding, and throws NullPointerException if any view is absent. No other state is
 * kept.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.library.base.widget.round.RoundTextView;
import com.garvanix.R;
import com.garvanix.fragment.FlutteringLayout;

public final class ContentArticleDetail1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a tree with another root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView buy;

  @NonNull
  public final FlutteringLayout flutteringlayout;

  @NonNull
  public final InputLayoutBinding inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentArticleDetail1Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView buy, @NonNull FlutteringLayout flutteringlayout,
      @NonNull InputLayoutBinding inputLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buy = buy;
    this.flutteringlayout = flutteringlayout;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArticleDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while
    // attachment is done by hand below; attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.content_article_detail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleDetail1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in order, and the first null breaks out of this block with id still set to that
    // view. For example, if buy is found but flutteringlayout is not, the message names
    // flutteringlayout's id.
    missingId: {
      id = com.bjcscn.garvanix.R.id.buy;
      RoundTextView buy = rootView.findViewById(com.bjcscn.garvanix.R.id.buy);
      if (buy == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.flutteringlayout;
      FlutteringLayout flutteringlayout = rootView.findViewById(com.bjcscn.garvanix.R.id.flutteringlayout);
      if (flutteringlayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      View inputLayout = rootView.findViewById(R.id.input_layout);
      if (inputLayout == null) {
        break missingId;
      }
      // The included layout is wrapped here, before the later lookups, so this nested binding is
      // created even when a later view is missing.
      InputLayoutBinding binding_inputLayout = InputLayoutBinding.bind(inputLayout);

      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.bjcscn.garvanix.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(com.bjcscn.garvanix.R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ContentArticleDetail1Binding((RelativeLayout) rootView, buy, flutteringlayout,
          binding_inputLayout, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
