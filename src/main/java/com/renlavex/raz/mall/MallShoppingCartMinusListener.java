/*
 * Lowers one cart row's quantity by one when its minus button is tapped, never below 1. It also
 * records the row in selectedIndexes.
 */
package com.renlavex.raz.mall;

import android.view.View;

class MallShoppingCartMinusListener implements View.OnClickListener {

    final MallShoppingCartAdapter adapter;

    private final int position;

    private final MallShoppingCartViewHolder holder;

    MallShoppingCartMinusListener(MallShoppingCartAdapter adapter, int position,
                                  MallShoppingCartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is added only when it is absent, so repeated taps leave one entry per row.
        if (!adapter.activity.selectedIndexes.contains(position))
            adapter.activity.selectedIndexes.add(position);
        // The current value is parsed from numView, which getView fills in edit mode. For example,
        // "3" becomes 2 in both the view and the Cart, while "1" is left unchanged.
        int num = Integer.valueOf(holder.numView.getText().toString());
        if (num > 1) {
            holder.numView.setText((num - 1) + "");
            adapter.setItemNum(position, num - 1);
        }
    }

}
