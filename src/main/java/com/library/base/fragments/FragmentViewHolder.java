/*
 * Wraps one inflated root view and offers chainable setters that each look up a child by id, cast
 * it to the widget type the setter needs, apply one change and return the same holder. Every
 * lookup goes through getView, which keeps found children in a SparseArray keyed by id, so
 * repeated calls on one id search the view tree only once. ProgressFragment builds a new holder
 * for each header, footer, loading, empty and error view it hands to subclasses, so those views
 * never share a cache. A setter given an id whose view is of another type throws
 * ClassCastException, and most setters throw NullPointerException for an id that is not under the
 * root.
 */
package com.library.base.fragments;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 功能描述:
 * BaseFragment里面的root布局操作
 */
final public class FragmentViewHolder {

    /**
     * 类需要使用的变量
     */
    private View mContentView;

    /**
     * 将要操作的view
     */
    private final SparseArray<View> mViews;

    /**
     * Only stores the root; no child is looked up until a setter or getView asks for it.
     */
    public FragmentViewHolder(View receiver) {
        this.mViews = new SparseArray<>();
        this.mContentView = receiver;
    }

    public View getContentView() {
        return this.mContentView;
    }

    /**
     * The cast fails unless the view is a TextView or a subclass of it, such as Button or
     * EditText.
     */
    public FragmentViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    /**
     * strId is a string resource id that TextView resolves, not a number to display; passing a
     * count such as 5 makes TextView look up resource 5 instead of showing the digit.
     */
    public FragmentViewHolder setText(int viewId, int strId) {
        ((TextView) getView(viewId)).setText(strId);
        return this;
    }

    public FragmentViewHolder setOnRefreshListener(int viewId, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        ((SwipeRefreshLayout) getView(viewId)).setOnRefreshListener(onRefreshListener);
        return this;
    }

    /**
     * Turns the SwipeRefreshLayout spinner on or off; pass false once loading ends so it stops.
     */
    public FragmentViewHolder setRefreshing(int viewId, boolean refresh) {
        ((SwipeRefreshLayout) getView(viewId)).setRefreshing(refresh);
        return this;
    }


    public FragmentViewHolder setImageResource(int viewId, int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * color is a packed ARGB int, not a color resource id; use setBackgroundRes for resources.
     */
    public FragmentViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public FragmentViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * textColor is a packed ARGB int, not a color resource id.
     */
    public FragmentViewHolder setTextColor(int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }


    public FragmentViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }


    public FragmentViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }


    public FragmentViewHolder setAlpha(int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }


    /**
     * false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    public FragmentViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * Linkify.ALL turns web, email, phone and map addresses in the current text into clickable
     * spans; text set later is not linked unless this runs again.
     */
    public FragmentViewHolder linkify(int viewId) {
        Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
        return this;
    }


    public FragmentViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = (TextView) getView(viewId);
        view.setTypeface(typeface);
        // The subpixel flag is OR-ed in, so paint flags already set, such as underline, are kept.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }


    /**
     * Applies the single-id form to each id in turn; an empty viewIds changes nothing.
     */
    public FragmentViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = (TextView) getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }


    public FragmentViewHolder setProgress(int viewId, int progress) {
        ((ProgressBar) getView(viewId)).setProgress(progress);
        return this;
    }


    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. With max
     * 100, setProgress(id, 150, 200) would otherwise keep progress at 100.
     */
    public FragmentViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar) getView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }


    public FragmentViewHolder setMax(int viewId, int max) {
        ((ProgressBar) getView(viewId)).setMax(max);
        return this;
    }


    public FragmentViewHolder setRating(int viewId, float rating) {
        ((RatingBar) getView(viewId)).setRating(rating);
        return this;
    }


    /**
     * Max is set before the rating for the same reason as in setProgress: the rating is limited by
     * the current max.
     */
    public FragmentViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = (RatingBar) getView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }


    public FragmentViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }


    public FragmentViewHolder setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener longClickListener) {
        ((AdapterView) getView(viewId)).setOnItemLongClickListener(longClickListener);
        return this;
    }

    public FragmentViewHolder setOnItemSelectedClickListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        ((AdapterView) getView(viewId)).setOnItemSelectedListener(listener);
        return this;
    }


    public FragmentViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
        return this;
    }

    public FragmentViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    /**
     * key must be an application resource id; View.setTag(int, Object) rejects other keys with
     * IllegalArgumentException.
     */
    public FragmentViewHolder setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }


    /**
     * A view that does not implement Checkable is skipped without error instead of failing on a
     * cast.
     */
    public FragmentViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }


    @SuppressWarnings("unchecked")
    public FragmentViewHolder setAdapter(int viewId, Adapter adapter) {
        ((AdapterView) getView(viewId)).setAdapter(adapter);
        return this;
    }


    /**
     * Checks the cache first, then falls back to findViewById on the root and stores the result. A
     * missing id is stored as null, which reads back as a miss, so it is searched for again on
     * each call. T is inferred at the call site, so a wrong target type throws ClassCastException
     * there.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mContentView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Same lookup and caching as getView, using the same cache.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mContentView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        return (T) view;
    }

    public FragmentViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }


    public FragmentViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }


    public FragmentViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }


    public FragmentViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
