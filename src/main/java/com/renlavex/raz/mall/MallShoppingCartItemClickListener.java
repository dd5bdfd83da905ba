/*
 * Opens MallNewDetailActivity for a tapped cart row and records the click through StatisticsBiz
 * under the product id.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.biz.StatisticsBiz;

class MallShoppingCartItemClickListener implements AdapterView.OnItemClickListener {

    final MallShoppingCartActivity activity;

    MallShoppingCartItemClickListener(MallShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String productId = activity.cartItems.get(position).getId();
        MallBase mallBase = new MallBase();
        int type = mallBase.processProductId(productId);
        boolean isEntity;
        // The product is flagged as an entity only when MallBase.processProductId returns 5 for
        // its id.
        isEntity = type == 5;
        StatisticsBiz.statisticsShopItemOut(activity.context, "Click", "name",
                productId);
        // The detail screen receives the product id, an empty url, isShopIn set to true and the
        // entity flag as extras.
        activity.startActivity(new Intent(activity.context,
                MallNewDetailActivity.class)
                .putExtra("product_id", productId).putExtra("url", "")
                .putExtra("isShopIn", true).putExtra("isEntity", isEntity));
    }

}
