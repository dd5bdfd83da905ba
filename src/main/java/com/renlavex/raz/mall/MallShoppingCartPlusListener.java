/*
 * Raises one cart row's quantity by one when its plus button is tapped, capped at 99. It also
 * records the row in selectedIndexes.
 */
package com.renlavex.raz.mall;

import android.view.View;

import com.renlavex.raz.utils.MyToast;

class MallShoppingCartPlusListener implements View.OnClickListener {

    final MallShoppingCartAdapter adapter;

    private final int position;

    private final MallShoppingCartViewHolder holder;

    MallShoppingCartPlusListener(MallShoppingCartAdapter adapter, int position,
                                 MallShoppingCartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is added only when it is absent, so each changed row appears once.
        if (!adapter.activity.selectedIndexes.contains(position))
            adapter.activity.selectedIndexes.add(position);
        int num = Integer.valueOf(holder.numView.getText().toString());
        // The cap is tested on the next value. At "98" the row becomes 99. At "99" a toast says at
        // most 99 items can be added, and the quantity stays the same.
        if ((num + 1) > 99) {
            new MyToast().showTextToast(adapter.context,
                    "最多只能添加99件商品哦");
        } else {
            holder.numView.setText((num + 1) + "");
            adapter.setItemNum(position, num + 1);
        }

    }

}
