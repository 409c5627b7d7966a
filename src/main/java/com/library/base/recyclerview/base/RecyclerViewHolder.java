package com.library.base.recyclerview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder shared by the adapters and wrappers: it caches child lookups by id, so binding the
 * same row again does not walk the view tree, and every setter returns this so calls can be
 * chained.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and filled lazily; it lasts as long as the holder, since RecyclerView
     * rebinds the same views.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;
    private final Context mContext;

    public RecyclerViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * Inflates with the parent but unattached, so the row keeps the layout params its root declares
     * and RecyclerView adds it itself.
     */
    public static RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, itemView);
    }

    /**
     * Looks in the cache first and falls back to the row's findViewById. A missing id returns null
     * rather than throwing, so a caller can test whether a layout variant has the view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            if (view != null) {
                // Only hits are cached, so a missing id is looked up again on every call.
                mViews.put(viewId, view);
            }
        }
        // The cast is unchecked, so a wrong type fails at the caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Each typed setter casts the view, so an id whose view is not of that type throws
     * ClassCastException.
     */
    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Resolves the colour resource against the row's context, so themed colour values apply.
     */
    public RecyclerViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(mContext, textColorRes));
        return this;
    }

    /**
     * The untyped setters need no cast, but an id missing from the row still throws
     * NullPointerException.
     */
    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the view gives up its layout space.
     */
    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setSelected(int viewId, boolean selected) {
        // Sets the view's selected state, which a selector drawable can show.
        getView(viewId).setSelected(selected);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * For grids and lists nested in a row; the view must be an AdapterView such as GridView.
     */
    @SuppressWarnings("unchecked")
    public RecyclerViewHolder setAdapter(int viewId, Adapter adapter) {
        // The view's own setAdapter may need a narrower type; GridView needs a ListAdapter and
        // throws ClassCastException for any other.
        AdapterView<Adapter> view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }
}
