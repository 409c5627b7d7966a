package com.library.base.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for AdapterView adapters (GridView, ListView, DialogPlus lists). It is kept in the
 * row's tag, so a recycled convertView brings its holder and cached child lookups with it.
 */
public class ViewHolder {
    /**
     * Cached children live as long as the row. Since rows are recycled, convert has to set every
     * state each time.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;

    public ViewHolder(View itemView) {
        mConvertView = itemView;
        mViews = new SparseArray<>();
        // get() reads the holder back from this tag, so nothing else may set a tag on the row's
        // root.
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of a recycled row, or inflates a new row when there is none. The row is
     * inflated with the parent but unattached, so its root keeps its layout params.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(itemView);
        }
        // The cast holds only for rows inflated through get(); any other convertView fails here.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * Looks in the cache first and falls back to the row's findViewById; a missing id returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is not cached, so each call searches again.
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The cast is unchecked: a wrong view type fails at the caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // A missing id or a view that is not a TextView throws here.
        view.setText(text);
        return this;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the view gives up its layout space.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
