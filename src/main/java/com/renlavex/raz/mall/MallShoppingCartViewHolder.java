/*
 * Caches the views of one inflated cart row, so MallShoppingCartAdapter.getView can rebind a
 * recycled row without repeating findViewById. The adapter fills every view field right after
 * creating the holder.
 */
package com.renlavex.raz.mall;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MallShoppingCartViewHolder {

    final MallShoppingCartAdapter adapter;

    RelativeLayout container;

    TextView nameView;

    TextView priceView;

    TextView numHintView;

    TextView numView;

    ImageView addView;

    ImageView minusView;

    ImageView checkView;

    ImageView picView;

    MallShoppingCartViewHolder(MallShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }
}
