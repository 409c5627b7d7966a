/*
 * Wraps the content_found_hub layout, whose LinearLayout root holds a TabLayout and a ViewPager,
 * in a binding with typed fields. Both inflate overloads end in bind, which finds the two children
 * under the root and returns the binding only if both are present. Otherwise it throws, naming the
 * first missing view.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvanix.R;

public final class ContentFoundHubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances come only from bind, after each view has been found non-null.
     */
    private ContentFoundHubBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
                                   @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentFoundHubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentFoundHubBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the root LayoutParams from that parent but
        // still returns the layout's own root for bind. A true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.content_found_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentFoundHubBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId:
        {
            // id is updated before each lookup, so after a break it names the view that was not
            // found.
            id = com.bjcscn.garvanix.R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if(tabs ==null){
                break missingId;
            }
            id = com.bjcscn.garvanix.R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if(viewpager ==null){
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ContentFoundHubBinding((LinearLayout)rootView,tabs,viewpager);
        }
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
