/*
 * Handles a tap on a card's lock icon by opening the product detail page for the category's
 * product id, with no ad or position check.
 */
package com.renlavex.raz.adapter;

import android.view.View;

class ParentMoreClickListener implements View.OnClickListener {

    final ParentCategoryAdapter adapter;
    private final String productId;

    ParentMoreClickListener(ParentCategoryAdapter adapter, String productId) {
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View arg0) {
        adapter.gotoProductDetail(productId);
    }
}
