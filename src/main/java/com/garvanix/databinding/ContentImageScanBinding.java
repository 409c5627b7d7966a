/*
 * Binds the views of the content_image_scan layout to typed fields, so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * delegates to bind, or call bind directly on an existing view tree. bind looks up 22 child views
 * by ID under the root in a fixed order. The private constructor runs only after every lookup has
 * succeeded, so each public field is non-null afterward. Any missing view aborts binding with a
 * NullPointerException that names its resource.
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
import androidx.viewpager.widget.ViewPager;

import com.garvanix.R;
import com.garvanix.fragment.FlutteringLayout;

public final class ContentImageScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held as a FrameLayout because bind casts the root view to that
   * type; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final TextView commentCount;

  /**
   * bind assigns this lookup to an EditText, so the view with the comment_edit ID must be an
   * EditText or a subclass, otherwise binding throws ClassCastException.
   */
  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final FrameLayout commentLayout;

  /**
   * bind assigns this lookup to the app's own FlutteringLayout type, so the view with this ID must
   * be that type or a subclass.
   */
  @NonNull
  public final FlutteringLayout flutteringlayout;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView imageDesc;

  @NonNull
  public final TextView media;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView wonderful;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter
   * after all lookups succeed.
   */
  private ContentImageScanBinding(@NonNull FrameLayout rootView, @NonNull TextView articleTitle,
      @NonNull ImageView back, @NonNull ImageView collect, @NonNull ImageView comment,
      @NonNull TextView commentCount, @NonNull EditText commentEdit,
      @NonNull FrameLayout commentLayout, @NonNull FlutteringLayout flutteringlayout,
      @NonNull TextView follow, @NonNull ImageView icon, @NonNull TextView imageDesc,
      @NonNull TextView media, @NonNull LinearLayout mediaLayout,
      @NonNull LinearLayout messageLayout, @NonNull ViewPager pager, @NonNull TextView position,
      @NonNull LinearLayout positionLayout, @NonNull ImageView saveButton, @NonNull ImageView share,
      @NonNull TextView sum, @NonNull TextView time, @NonNull ImageView wonderful) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.back = back;
    this.collect = collect;
    this.comment = comment;
    this.commentCount = commentCount;
    this.commentEdit = commentEdit;
    this.commentLayout = commentLayout;
    this.flutteringlayout = flutteringlayout;
    this.follow = follow;
    this.icon = icon;
    this.imageDesc = imageDesc;
    this.media = media;
    this.mediaLayout = mediaLayout;
    this.messageLayout = messageLayout;
    this.pager = pager;
    this.position = position;
    this.positionLayout = positionLayout;
    this.saveButton = saveButton;
    this.share = share;
    this.sum = sum;
    this.time = time;
    this.wonderful = wonderful;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentImageScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the root stays detached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImageScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater uses parent only to build layout
    // parameters and returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.content_image_scan, parent, false);
    // Attaching is done here by hand; when attachToParent is true, parent must be non-null,
    // otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImageScanBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before calling findViewById, so
    // after a break it names the first view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out past the return into the error path. For
    // example, if article_title and back are found but collect is not, id still holds collect's ID
    // when the block exits.
    missingId: {
      id = com.bjcscn.garvanix.R.id.article_title;
      // findViewById searches rootView and its descendants and returns null when nothing matches;
      // its generic result is cast to the declared type, so a view of the wrong type throws
      // ClassCastException instead of reaching the null check.
      TextView articleTitle = rootView.findViewById(id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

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

      id = com.bjcscn.garvanix.R.id.comment_layout;
      FrameLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.flutteringlayout;
      FlutteringLayout flutteringlayout = rootView.findViewById(id);
      if (flutteringlayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.image_desc;
      TextView imageDesc = rootView.findViewById(id);
      if (imageDesc == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.media;
      TextView media = rootView.findViewById(id);
      if (media == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.media_layout;
      LinearLayout mediaLayout = rootView.findViewById(id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = com.library.base.R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.position_layout;
      LinearLayout positionLayout = rootView.findViewById(id);
      if (positionLayout == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.save_button;
      ImageView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.sum;
      TextView sum = rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = com.bjcscn.garvanix.R.id.wonderful;
      ImageView wonderful = rootView.findViewById(id);
      if (wonderful == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so a tree with another root type throws ClassCastException
      // even when every child was found.
      return new ContentImageScanBinding((FrameLayout) rootView, articleTitle, back, collect,
          comment, commentCount, commentEdit, commentLayout, flutteringlayout, follow, icon,
          imageDesc, media, mediaLayout, messageLayout, pager, position, positionLayout, saveButton,
          share, sum, time, wonderful);
    }
    // getResourceName turns the int ID into a package:type/entry name for the message; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads pass through bind, so callers of either one can also receive this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
