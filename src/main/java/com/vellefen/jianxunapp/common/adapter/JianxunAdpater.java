/*
 * Base ListView adapter over a caller-owned list: count, item lookup and ids come from mList, and
 * subclasses supply getView.
 */
package com.vellefen.jianxunapp.common.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 用的通用适配器：持有数据列表，子类只写 getView。
 */
public abstract class JianxunAdpater<T> extends BaseAdapter {

    protected List<T> mList;

    public JianxunAdpater(List<T> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }
}
