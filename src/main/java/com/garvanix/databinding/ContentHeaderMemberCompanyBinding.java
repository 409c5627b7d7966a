/*
 * Wraps the content_header_member_company layout, a LinearLayout root with the TextViews
 * filter_city and filter_type, in typed fields. inflate creates the view tree and hands its root
 * to bind. bind requires both TextViews to exist and throws otherwise, so a returned binding never
 * carries a null view.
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

public final class ContentHeaderMemberCompanyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterCity;

    @NonNull
    public final TextView filterType;

    private ContentHeaderMemberCompanyBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView filterCity, @NonNull TextView filterType) {
        this.rootView = rootView;
        this.filterCity = filterCity;
        this.filterType = filterType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentHeaderMemberCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentHeaderMemberCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive LayoutParams. Attachment waits for
        // addView, so root is the inflated layout itself, not the parent, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.content_header_member_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentHeaderMemberCompanyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId:
        {
            // Lookups run in field order. If filter_city is absent, id still holds
            // R.id.filter_city when the block is left, and the exception names it.
            id = R.id.filter_city;
            TextView filterCity = rootView.findViewById(id);
            if (filterCity == null) {
                break missingId;
            }

            id = R.id.filter_type;
            TextView filterType = rootView.findViewById(id);
            if (filterType == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when bind is given a view that is not a
            // LinearLayout.
            return new ContentHeaderMemberCompanyBinding((LinearLayout) rootView, filterCity,
                    filterType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
