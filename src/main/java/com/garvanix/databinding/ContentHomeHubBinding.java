/*
 * Wraps the content_home_hub layout in typed fields. The fields are a CoordinatorLayout root, an
 * AppBarLayout, two BGABanner views with two SquareRelativeLayout containers, a TabLayout, a
 * ViewPager and a LinearLayout named top. They also include four name groups, fbxm, tzdx, xmtz and
 * zshy, each bound as a TextView, an ImageView and a LinearLayout. inflate builds the tree and
 * hands its root to bind, which looks up twenty views in a fixed order and builds the binding only
 * if all are found. The first absent view stops the search and is reported by resource name in a
 * NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.library.base.widget.SquareRelativeLayout;
import com.garvanix.R;

public final class ContentHomeHubBinding implements ViewBinding {
    /**
     * The same object as coordinatorLayout; getRoot returns it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    /**
     * banner and banner1 are separate BGABanner views with their own fields bannerContainer and
     * bannerContainer1. bind succeeds only if all four are present.
     */
    @NonNull
    public final BGABanner banner;

    @NonNull
    public final BGABanner banner1;

    @NonNull
    public final SquareRelativeLayout bannerContainer;

    @NonNull
    public final SquareRelativeLayout bannerContainer1;

    /**
     * Not looked up by ID: bind fills it by casting the root, so it is always the same instance as
     * rootView.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * fbxm, tzdx, xmtz and zshy each come as a set of three required fields: a TextView, an
     * ImageView with the Icon suffix and a LinearLayout with the Layout suffix.
     */
    @NonNull
    public final TextView fbxm;

    @NonNull
    public final ImageView fbxmIcon;

    @NonNull
    public final LinearLayout fbxmLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final TextView tzdx;

    @NonNull
    public final ImageView tzdxIcon;

    @NonNull
    public final LinearLayout tzdxLayout;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final TextView xmtz;

    @NonNull
    public final ImageView xmtzIcon;

    @NonNull
    public final LinearLayout xmtzLayout;

    @NonNull
    public final TextView zshy;

    @NonNull
    public final ImageView zshyIcon;

    @NonNull
    public final LinearLayout zshyLayout;

    /**
     * Private, because only bind calls it, after every argument has passed its null check, so all
     * public fields are non-null.
     */
    private ContentHomeHubBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull AppBarLayout appbarLayout, @NonNull BGABanner banner, @NonNull BGABanner banner1,
                                  @NonNull SquareRelativeLayout bannerContainer,
                                  @NonNull SquareRelativeLayout bannerContainer1,
                                  @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView fbxm, @NonNull ImageView fbxmIcon,
                                  @NonNull LinearLayout fbxmLayout, @NonNull TabLayout tabs, @NonNull LinearLayout top,
                                  @NonNull TextView tzdx, @NonNull ImageView tzdxIcon, @NonNull LinearLayout tzdxLayout,
                                  @NonNull ViewPager viewpager, @NonNull TextView xmtz, @NonNull ImageView xmtzIcon,
                                  @NonNull LinearLayout xmtzLayout, @NonNull TextView zshy, @NonNull ImageView zshyIcon,
                                  @NonNull LinearLayout zshyLayout) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.banner = banner;
        this.banner1 = banner1;
        this.bannerContainer = bannerContainer;
        this.bannerContainer1 = bannerContainer1;
        this.coordinatorLayout = coordinatorLayout;
        this.fbxm = fbxm;
        this.fbxmIcon = fbxmIcon;
        this.fbxmLayout = fbxmLayout;
        this.tabs = tabs;
        this.top = top;
        this.tzdx = tzdx;
        this.tzdxIcon = tzdxIcon;
        this.tzdxLayout = tzdxLayout;
        this.viewpager = viewpager;
        this.xmtz = xmtz;
        this.xmtzIcon = xmtzIcon;
        this.xmtzLayout = xmtzLayout;
        this.zshy = zshy;
        this.zshyIcon = zshyIcon;
        this.zshyLayout = zshyLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout type rather than View, narrowing the ViewBinding return
        // type.
        return rootView;
    }

    @NonNull
    public static ContentHomeHubBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentHomeHubBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // while still returning the CoordinatorLayout root that bind expects. The addView call
        // then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.content_home_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentHomeHubBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId:
        {
            // Each step stores the ID in id before the lookup, so a break leaves id on the view
            // that failed.
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = rootView.findViewById(id);
            if (appbarLayout == null) {
                break missingId;
            }

            // This ID comes from the com.bjcscn.garvanix R class. findViewById matches only the
            // integer, so the layout's view must carry that value.
            id = com.bjcscn.garvanix.R.id.banner;
            BGABanner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner1;
            BGABanner banner1 = rootView.findViewById(id);
            if (banner1 == null) {
                break missingId;
            }

            id = R.id.banner_container;
            SquareRelativeLayout bannerContainer = rootView.findViewById(id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.banner_container1;
            SquareRelativeLayout bannerContainer1 = rootView.findViewById(id);
            if (bannerContainer1 == null) {
                break missingId;
            }

            // The root itself is the CoordinatorLayout, so no lookup is needed. If the root is
            // another type, this cast throws ClassCastException after the five lookups above have
            // succeeded.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.fbxm;
            TextView fbxm = rootView.findViewById(id);
            if (fbxm == null) {
                break missingId;
            }

            id = R.id.fbxm_icon;
            ImageView fbxmIcon = rootView.findViewById(id);
            if (fbxmIcon == null) {
                break missingId;
            }

            id = R.id.fbxm_layout;
            LinearLayout fbxmLayout = rootView.findViewById(id);
            if (fbxmLayout == null) {
                break missingId;
            }

            id = com.bjcscn.garvanix.R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tzdx;
            TextView tzdx = rootView.findViewById(id);
            if (tzdx == null) {
                break missingId;
            }

            id = R.id.tzdx_icon;
            ImageView tzdxIcon = rootView.findViewById(id);
            if (tzdxIcon == null) {
                break missingId;
            }

            id = R.id.tzdx_layout;
            LinearLayout tzdxLayout = rootView.findViewById(id);
            if (tzdxLayout == null) {
                break missingId;
            }

            // Example: if every view through tzdxLayout is found but viewpager is missing, the
            // block exits here. xmtz and later views are skipped, and the message ends with
            // id/viewpager.
            id = com.bjcscn.garvanix.R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.xmtz;
            TextView xmtz = rootView.findViewById(id);
            if (xmtz == null) {
                break missingId;
            }

            id = R.id.xmtz_icon;
            ImageView xmtzIcon = rootView.findViewById(id);
            if (xmtzIcon == null) {
                break missingId;
            }

            id = R.id.xmtz_layout;
            LinearLayout xmtzLayout = rootView.findViewById(id);
            if (xmtzLayout == null) {
                break missingId;
            }

            id = R.id.zshy;
            TextView zshy = rootView.findViewById(id);
            if (zshy == null) {
                break missingId;
            }

            id = R.id.zshy_icon;
            ImageView zshyIcon = rootView.findViewById(id);
            if (zshyIcon == null) {
                break missingId;
            }

            id = R.id.zshy_layout;
            LinearLayout zshyLayout = rootView.findViewById(id);
            if (zshyLayout == null) {
                break missingId;
            }

            // rootView is cast again and passed both as the root and, through coordinatorLayout,
            // as a field, so both refer to one object.
            return new ContentHomeHubBinding((CoordinatorLayout) rootView,
                    appbarLayout, banner, banner1,
                    bannerContainer, bannerContainer1, coordinatorLayout, fbxm, fbxmIcon,
                    fbxmLayout, tabs, top, tzdx, tzdxIcon,
                    tzdxLayout, viewpager, xmtz, xmtzIcon,
                    xmtzLayout, zshy, zshyIcon, zshyLayout);
        }
        // Reached only through a break. getResourceName can itself throw
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
