/*
 * Callback for taps and long presses on a list item, identified by position.
 */
package com.vellefen.jianxunapp.common.adapter;

public interface RecycleViewItemListener {

    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
