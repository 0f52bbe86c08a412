/*
 * Wraps one list item view and caches child lookups by id in a SparseArray, so each child is
 * usually searched for only once. The setText helpers fetch their views through that cache.
 */
package com.vellefen.jianxunapp.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;
    private SparseArray<View> views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    private View findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }


    /**
     * Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException at the
     * assignment. A missing id caches null, so the search repeats on every call.
     */
    public <T extends View> T getView(final int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    /**
     * The int overload treats the value as a string resource id, not as text to show.
     */
    public void setText(int viewId, int  resource) {
        TextView view = (TextView) getView(viewId);
        view.setText(resource);
    }

    public void setText(int viewId, String  text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
    }
}
