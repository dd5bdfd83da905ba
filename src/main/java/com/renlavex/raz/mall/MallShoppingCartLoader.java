/*
 * Fetches the cart page for the activity's current pageIndex. It posts the ShoppingCart report,
 * null or not, to myHandler as message 0, so MallShoppingCartHandler applies it on the handler's
 * thread.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.ShoppingCart;

class MallShoppingCartLoader implements Runnable {

    final MallShoppingCartActivity activity;

    MallShoppingCartLoader(MallShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShoppingCart report = new ShoppingCart().getCartList(activity.context,
                activity.pageIndex);
        activity.myHandler.sendMessage(activity.myHandler
                .obtainMessage(0, report));
    }

}
