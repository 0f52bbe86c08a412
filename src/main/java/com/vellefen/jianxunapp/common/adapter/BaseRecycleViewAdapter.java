/*
 * Adds nothing to RecyclerView.Adapter except a public no-argument constructor, so subclasses
 * implement view types, holders and binding themselves.
 */
package com.vellefen.jianxunapp.common.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 多种条目类型（如头部加列表）的 RecyclerView 适配器基类，子类自建 ViewHolder 并自行绑定。
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseRecycleViewAdapter() {
    }
}
