/*
 * Binds the content_live_comment layout, rooted in a LinearLayout, to a holder with typed
 * references to a comment view, an EmojiPanLayout, two image buttons, a RecyclerView and a send
 * view. inflate builds the tree and passes it to bind, which resolves six IDs in a fixed order.
 * The private constructor is reached only when every lookup succeeds, so each field is non-null.
 * Otherwise bind throws NullPointerException naming the first missing ID.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.library.base.softkeyinput.emoji.EmojiPanLayout;
import com.garvanix.R;

public final class ContentLiveCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with the comment_edit ID may be any TextView subclass, an
   * EditText included.
   */
  @NonNull
  public final TextView commentEdit;

  /**
   * The lookup in bind assigns to EmojiPanLayout, so the view with the emoji ID must be that type
   * or a subclass, otherwise binding throws ClassCastException.
   */
  @NonNull
  public final EmojiPanLayout emoji;

  @NonNull
  public final ImageView emojiSwitch;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView send;

  /**
   * Private, so only bind creates instances, and it does so after all six views have been found.
   */
  private ContentLiveCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentEdit, @NonNull EmojiPanLayout emoji,
      @NonNull ImageView emojiSwitch, @NonNull ImageView gift,
      @NonNull RecyclerView recyclerView, @NonNull TextView send) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.emoji = emoji;
    this.emojiSwitch = emojiSwitch;
    this.gift = gift;
    this.recyclerView = recyclerView;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.content_live_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLiveCommentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the missing view, e.g.
    // gift's ID if the first three lookups succeed and the fourth returns null.
    int id;
    missingId: {
      id = com.bjcscn.garvanix.R.id.comment_edit;
      TextView commentEdit = rootView.findViewById(id);
      if (commentEdit == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.emoji;
      EmojiPanLayout emoji = rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.emoji_switch;
      ImageView emojiSwitch = rootView.findViewById(id);
      if (emojiSwitch == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if bind receives a tree
      // with another root type.
      return new ContentLiveCommentBinding((LinearLayout) rootView, commentEdit, emoji, emojiSwitch,
          gift, recyclerView, send);
    }
    // getResourceName converts the int ID into a readable resource name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
