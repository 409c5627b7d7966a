/*
 * Wraps the content_home_page layout, whose root is a ScrollView, in a binding of nineteen typed
 * views. These are LinearLayouts such as about, exit, loginLayout and unloginLayout, TextViews
 * such as nickname, unReadMessage and unReadNotify, the ImageViews banner and icon, a
 * RelativeLayout and a RecyclerView. inflate builds the tree and gives its root to bind, which
 * looks up each view in field order and returns a binding only when every one is present. The
 * first missing view ends the search and is named in a NullPointerException.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class ContentHomePageBinding implements ViewBinding {
    /**
     * Held privately and exposed as a ScrollView through getRoot; bind casts the passed root to
     * this type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout about;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final RelativeLayout bannerBgColor;

    @NonNull
    public final TextView bindingPhone;

    @NonNull
    public final TextView collect;

    @NonNull
    public final LinearLayout exit;

    @NonNull
    public final TextView follow;

    @NonNull
    public final TextView history;

    @NonNull
    public final ImageView icon;

    /**
     * loginLayout and unloginLayout are both required fields, so the layout must contain both
     * views for bind to succeed.
     */
    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final LinearLayout message;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final LinearLayout notification;

    @NonNull
    public final TextView present;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout resetPwd;

    @NonNull
    public final TextView unReadMessage;

    @NonNull
    public final TextView unReadNotify;

    @NonNull
    public final LinearLayout unloginLayout;

    /**
     * Private, because bind is its only caller, so every argument has already been checked for
     * null.
     */
    private ContentHomePageBinding(@NonNull ScrollView rootView, @NonNull LinearLayout about,
                                   @NonNull ImageView banner, @NonNull RelativeLayout bannerBgColor,
                                   @NonNull TextView bindingPhone, @NonNull TextView collect, @NonNull LinearLayout exit,
                                   @NonNull TextView follow, @NonNull TextView history, @NonNull ImageView icon,
                                   @NonNull LinearLayout loginLayout, @NonNull LinearLayout message, @NonNull TextView nickname,
                                   @NonNull LinearLayout notification, @NonNull TextView present,
                                   @NonNull RecyclerView recyclerView, @NonNull LinearLayout resetPwd,
                                   @NonNull TextView unReadMessage, @NonNull TextView unReadNotify,
                                   @NonNull LinearLayout unloginLayout) {
        this.rootView = rootView;
        this.about = about;
        this.banner = banner;
        this.bannerBgColor = bannerBgColor;
        this.bindingPhone = bindingPhone;
        this.collect = collect;
        this.exit = exit;
        this.follow = follow;
        this.history = history;
        this.icon = icon;
        this.loginLayout = loginLayout;
        this.message = message;
        this.nickname = nickname;
        this.notification = notification;
        this.present = present;
        this.recyclerView = recyclerView;
        this.resetPwd = resetPwd;
        this.unReadMessage = unReadMessage;
        this.unReadNotify = unReadNotify;
        this.unloginLayout = unloginLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // getRoot returns the ScrollView type, so callers get the concrete root without a cast.
        return rootView;
    }

    @NonNull
    public static ContentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no LayoutParams from a container until one is
        // assigned when it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the ScrollView root, not parent. parent
        // still supplies LayoutParams, and a true attachToParent requires parent to be non-null.
        View root = inflater.inflate(R.layout.content_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentHomePageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId:
        {
            // Each lookup first stores its ID in id, which is the only value the error path after
            // the block has to go on.
            id = R.id.about;
            LinearLayout about = rootView.findViewById(id);
            if (about == null) {
                break missingId;
            }

            // IDs here come from several R classes, com.bjcscn.garvanix.R, com.garvanix.R and
            // others below; findViewById compares only the integer value.
            id = com.bjcscn.garvanix.R.id.banner;
            ImageView banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_bg_color;
            RelativeLayout bannerBgColor = rootView.findViewById(id);
            if (bannerBgColor == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.binding_phone;
            TextView bindingPhone = rootView.findViewById(id);
            if (bindingPhone == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.collect;
            TextView collect = rootView.findViewById(id);
            if (collect == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.exit;
            LinearLayout exit = rootView.findViewById(id);
            if (exit == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.follow;
            TextView follow = rootView.findViewById(id);
            if (follow == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.history;
            TextView history = rootView.findViewById(id);
            if (history == null) {
                break missingId;
            }

            // This ID is read from the butterknife library's R class, so the ImageView in the
            // layout must carry that same integer for the lookup to find it.
            id = butterknife.R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.login_layout;
            LinearLayout loginLayout = rootView.findViewById(id);
            if (loginLayout == null) {
                break missingId;
            }

            // This ID is taken from com.library.base.R. The matched view must be a LinearLayout,
            // or the implicit cast on assignment throws ClassCastException.
            id = com.library.base.R.id.message;
            LinearLayout message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.nickname;
            TextView nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.notification;
            LinearLayout notification = rootView.findViewById(id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.present;
            TextView present = rootView.findViewById(id);
            if (present == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.recycler_view;
            // recyclerView is bound but given no adapter or layout manager here; the caller sets
            // those before it can show items.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.reset_pwd;
            LinearLayout resetPwd = rootView.findViewById(id);
            if (resetPwd == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.un_read_message;
            TextView unReadMessage = rootView.findViewById(id);
            if (unReadMessage == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.un_read_notify;
            TextView unReadNotify = rootView.findViewById(id);
            if (unReadNotify == null) {
                break missingId;
            }

            // Example: if all eighteen earlier views are found but unlogin_layout is missing, the
            // break happens here and the message ends with id/unlogin_layout.
            id = R.id.unlogin_layout;
            LinearLayout unloginLayout = rootView.findViewById(id);
            if (unloginLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind received a root that is not a ScrollView,
            // even after all nineteen lookups succeeded.
            return new ContentHomePageBinding((ScrollView) rootView, about, banner,
                    bannerBgColor, bindingPhone, collect, exit, follow, history, icon, loginLayout,
                    message, nickname, notification, present, recyclerView, resetPwd, unReadMessage,
                    unReadNotify, unloginLayout);
        }
        // getResourceName produces the package:type/entry string, and it can itself throw
        // Resources.NotFoundException when id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
