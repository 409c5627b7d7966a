/*
 * Wraps the content_header_tax_policy layout, a LinearLayout root with the three TextViews
 * filter_city, filter_time and filter_type, in a ViewBinding. inflate builds the tree and passes
 * its root to bind. bind checks the three views in that order and returns a binding only when all
 * are found; otherwise it throws, naming the first missing one.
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

import com.garvanix.R;

public final class ContentHeaderTaxPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterCity;

    @NonNull
    public final TextView filterTime;

    @NonNull
    public final TextView filterType;

    /**
     * Private, because bind is the only caller and it passes views already checked for null.
     */
    private ContentHeaderTaxPolicyBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView filterCity, @NonNull TextView filterTime, @NonNull TextView filterType) {
        this.rootView = rootView;
        this.filterCity = filterCity;
        this.filterTime = filterTime;
        this.filterType = filterType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentHeaderTaxPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentHeaderTaxPolicyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root. With attachToParent
        // true, the caller must supply a non-null parent for addView.
        View root = inflater.inflate(R.layout.content_header_tax_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentHeaderTaxPolicyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.filter_city;
            TextView filterCity = rootView.findViewById(id);
            if (filterCity == null) {
                break missingId;
            }

            // Example: with filter_city present but filter_time absent, the break happens here
            // with id equal to R.id.filter_time, so filter_type is never looked up.
            id = R.id.filter_time;
            TextView filterTime = rootView.findViewById(id);
            if (filterTime == null) {
                break missingId;
            }

            id = R.id.filter_type;
            TextView filterType = rootView.findViewById(id);
            if (filterType == null) {
                break missingId;
            }

            return new ContentHeaderTaxPolicyBinding((LinearLayout) rootView, filterCity, filterTime,
                    filterType);
        }
        // getResourceName gives id in package:type/entry form, for instance ending in
        // id/filter_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
