/*
 * Sends an update for one cart item id through ShoppingCart.updateToCart. Only when notify is true
 * does it post the report to myHandler as message 1, which makes MallShoppingCartHandler leave
 * edit mode and reload.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.ShoppingCart;

class MallShoppingCartUpdater implements Runnable {

    final MallShoppingCartActivity activity;

    private final boolean notify;

    private final String itemId;

    MallShoppingCartUpdater(MallShoppingCartActivity activity, String cartId, boolean notify) {
        this.activity = activity;
        this.itemId = cartId;
        this.notify = notify;
    }

    @Override
    public void run() {
        ShoppingCart report = new ShoppingCart().updateToCart(activity.context,
                itemId);
        if (this.notify)
            activity.myHandler.sendMessage(activity.myHandler
                    .obtainMessage(1, report));
    }

}
