/*
 * Starts loading the next coupon page when the list stops scrolling with its end row on screen.
 */
package com.renlavex.raz.mall;

import android.widget.AbsListView;

class MyCouponScrollListener implements AbsListView.OnScrollListener {

    final MyCouponActivity activity;

    MyCouponScrollListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    private int lastVisibleItem;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // lastVisibleItem is the index of the last row on screen. For example, a first index of 8
        // with 5 visible rows gives 12.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check passes when that index equals coupons.size(), the row after the last coupon,
        // and scrolling is idle. The footer is shown even when no load starts.
        if (lastVisibleItem == activity.coupons.size()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.showFooterLoading();
            if (activity.coupons != null && activity.coupons.size() > 0 && !activity.isLoadingMore) {
                // The next cursor is sent as the last page gave it; until that page returns,
                // another stop starts no second load.
                activity.isLoadingMore = true;
                activity.loadCoupons();
            }
        }
    }
}
