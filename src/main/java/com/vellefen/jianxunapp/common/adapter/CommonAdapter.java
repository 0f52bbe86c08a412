/*
 * Inflates mLayoutId for every row, passes each bound row and its item from mData to
 * setupViewHolder, and attaches a click handler that reports the row's current position. The data
 * list is the caller's list, held by reference and exposed by getData, so after changing it the
 * caller must notify the adapter itself.
 */
package com.vellefen.jianxunapp.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的通用 RecyclerView 适配器：按 layoutId 填充条目，子类在 setupViewHolder 里绑定数据；
 * 条目点击通过 OnItemClickListener 报告位置。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<T> mData;
    protected int mLayoutId;
    private OnItemClickListener onItemClickListener;

    public CommonAdapter(List<T> data, int layoutId) {
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // mData must be non-null here, which holds because getItemCount reports 0 rows for a null
        // list.
        setupViewHolder(holder, position, mData.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, because rows shift
                    // after inserts and removals. NO_POSITION means the row is being removed or
                    // the data changed and has not been laid out again, so the click is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    protected abstract void setupViewHolder(RecyclerViewHolder holder, int position, T item);

    public List<T> getData() {
        return mData;
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Rebinds every visible row, so rows bound earlier pick up the click handler, which is
        // attached only during onBindViewHolder.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
