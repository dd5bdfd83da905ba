package com.renlavex.raz.mall;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final MyOrderListActivity activity;
    private int lastVisibleItem;

    ScrollLoadListener(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Index of the last visible row. For example, a first row of 5 with 4 rows visible gives
        // 8.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 滚动到底部
        if (lastVisibleItem == activity.orderList.size()) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                activity.showFooterLoading();

                // Only a non-empty list asks for the next page from here, and not while that page is
                // still pending. The first page is loaded elsewhere.
                if (activity.orderList != null && activity.orderList.size() > 0 && !activity.isLoadingMore) {
                    activity.isLoadingMore = true;
                    activity.loadOrders();
                }
            }
        }

    }
}
