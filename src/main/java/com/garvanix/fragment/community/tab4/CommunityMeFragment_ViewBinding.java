/*
 * Binds the six entries of the CommunityMeFragment screen to that fragment's onViewClick. The
 * constructor resolves each id against the source view, and any missing id throws before the later
 * views are wired. All six listeners forward to the same method, which receives the clicked View
 * so it can branch. unbind reverses the setup, and calling it a second time throws.
 */
package com.garvanix.fragment.community.tab4;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvanix.R;

public final class CommunityMeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; it serves as the flag for whether the bindings
   * are still live.
   */
  private CommunityMeFragment target;

  /**
   * Each view field is stored only so unbind can clear the listener set on that view.
   */
  private View myCollectView;

  private View myLikeView;

  private View myCommunityView;

  private View myPublishView;

  private View myFollowView;

  private View myCommentView;

  public CommunityMeFragment_ViewBinding(CommunityMeFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, and the quoted text goes into its
    // message.
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onViewClick'");
    myCollectView = view;
    // A rapid second tap is dropped by the debouncing listener, so onViewClick is not entered
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter, so this listener keeps the fragment alive until unbind
        // removes it.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_like, "method 'onViewClick'");
    myLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_community, "method 'onViewClick'");
    myCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_publish, "method 'onViewClick'");
    myPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow, "method 'onViewClick'");
    myFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment, "method 'onViewClick'");
    myCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the views means that even if a later line failed, unbind
    // would not run twice.
    target = null;

    // Clears listeners in the same order the constructor set them, so each view releases its
    // captured target.
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    myLikeView.setOnClickListener(null);
    myLikeView = null;
    myCommunityView.setOnClickListener(null);
    myCommunityView = null;
    myPublishView.setOnClickListener(null);
    myPublishView = null;
    myFollowView.setOnClickListener(null);
    myFollowView = null;
    myCommentView.setOnClickListener(null);
    // After this line every field is null and the object holds no references to the fragment or
    // its views.
    myCommentView = null;
  }
}
