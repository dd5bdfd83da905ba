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
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling stops with the row just after the last coupon on screen.
        if (lastVisibleItem == activity.coupons.size()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.showFooterLoading();
            if (activity.coupons != null && activity.coupons.size() > 0) {
                // The cursor is a page number, so "2" becomes "3" before the load. A non-numeric
                // cursor makes valueOf throw.
                int page = Integer.valueOf(activity.nextCursor);
                activity.nextCursor = (page + 1) + "";
                activity.loadCoupons();
            }
        }
    }
}
