/*
 * Pull-to-refresh callback. It clears hasNextPage before reloading, so repeated pulls start only
 * one reload until message 0 sets the flag again.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.custom.RefreshListener;

class OrderRefreshListener implements RefreshListener {
    final MyOrderListActivity activity;

    OrderRefreshListener(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {// 刷新下拉时

        if (activity.hasNextPage) {
            activity.hasNextPage = false;

            activity.reloadOrders();
        }

    }
}
