/*
 * A Runnable that loads the detail list for one product id through MallBase on whatever thread
 * runs it, then posts that list, even if null or empty, to the activity's myHandler as message 0.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.MallBase;

import java.util.List;

class ProductsDetailTask implements Runnable {
    final MallNewDetailActivity activity;
    private final String productId;

    ProductsDetailTask(MallNewDetailActivity activity, String id) {
        this.activity = activity;
        this.productId = id;
    }

    @Override
    public void run() {
        List<MallBase> data = new MallBase().getProductsDetail(((MallNewDetailActivity) this.activity).mContext, productId);
        activity.myHandler.sendMessage(activity.myHandler.obtainMessage(0, data));
    }
}
