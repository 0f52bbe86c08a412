/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): told when the content is pulled
 * down from its top. Only what this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
