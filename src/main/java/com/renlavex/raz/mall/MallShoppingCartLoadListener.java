package com.renlavex.raz.mall;

import com.renlavex.raz.custom.RefreshListener;

class MallShoppingCartLoadListener implements RefreshListener {

    final MallShoppingCartActivity activity;

    MallShoppingCartLoadListener(MallShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // isLoadNew is cleared here and set again by the handler when results arrive, so
        // overlapping pulls are ignored.
        if (activity.isLoadNew) {
            activity.isLoadNew = false;
            activity.resetPaging();
            activity.loadCart();
        }
    }
}
