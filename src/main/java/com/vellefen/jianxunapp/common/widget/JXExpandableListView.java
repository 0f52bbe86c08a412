/*
 * An ExpandableListView that can keep a SwipeRefreshLayout from starting a pull-to-refresh while
 * the list is scrolled down. setOnScrollListenerRefresh installs a scroll listener that, on every
 * scroll callback, enables refresh only when the first visible row's top is at or below the list's
 * top edge.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class JXExpandableListView extends ExpandableListView{
	
	public JXExpandableListView(Context context) {
		super(context);
	}



	public JXExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JXExpandableListView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void setOnScrollListenerRefresh(final SwipeRefreshLayout swipeRefreshLayout){
		 setOnScrollListener(new OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
								int visibleItemCount, int totalItemCount) {
					    // Stays 0 when there are no children, so an empty list leaves refresh
					    // enabled.
					    int firstVisibleItemTop = 0;

					    if (view != null && view.getChildCount() != 0)
					        firstVisibleItemTop = view.getChildAt(0).getTop();

					    // Example: a first row scrolled 20 px out of view has top -20, so refresh
					    // is disabled.
					    swipeRefreshLayout.setEnabled(firstVisibleItemTop >= 0);
						}
					});
	}
}
