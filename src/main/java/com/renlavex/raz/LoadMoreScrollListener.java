/*
 * Scroll listener that shows the loading footer and asks for the next page when scrolling stops
 * with the last visible row at index recordList.size().
 */
package com.renlavex.raz;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    private int scrollEnd;

    final MyRecordNewActivity activity;

    LoadMoreScrollListener(MyRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Index of the last visible row, e.g. first 15 with 6 visible gives 20, which with 20
        // records is one row past the last record.
        scrollEnd = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollEnd == activity.recordList.size()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.showLoadingFooter();
            // The next page is requested only once at least one record is loaded.
            if (activity.recordList != null && activity.recordList.size() > 0)
                activity.loadNextPage();
        }
    }

}
