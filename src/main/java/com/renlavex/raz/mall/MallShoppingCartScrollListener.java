package com.renlavex.raz.mall;

import android.widget.AbsListView;

class MallShoppingCartScrollListener implements AbsListView.OnScrollListener {

    final MallShoppingCartActivity activity;

    MallShoppingCartScrollListener(MallShoppingCartActivity activity) {
        this.activity = activity;
    }

    private int lastVisibleItem;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Index of the last row on screen; with first 10 and 5 visible it is 14.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops with row cartItems.size() on screen, the
        // row just after the last item, the cart is not empty and no page is still pending.
        if (lastVisibleItem == activity.cartItems.size()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.showFooterLoading();
            if (activity.cartItems != null && activity.cartItems.size() > 0 && !activity.isLoadingMore) {
                activity.isLoadingMore = true;
                activity.loadCart();
            }
        }
    }

}
