/*
 * Toggles one cart row's selection when its check mark is tapped. It keeps selectedMap, the check
 * image and the activity's running total in step with each other.
 */
package com.renlavex.raz.mall;

import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Cart;
import com.renlavex.raz.biz.ImageBiz;

class MallShoppingCartCheckListener implements View.OnClickListener {

    final MallShoppingCartAdapter adapter;

    private final int position;

    private final Cart cart;

    MallShoppingCartCheckListener(MallShoppingCartAdapter adapter, int position, Cart cart) {
        this.adapter = adapter;
        this.position = position;
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        // Unselecting also clears isAllSelected and switches the select-all button's left icon to
        // unchecked, because the list is no longer fully selected. Selecting does not set either
        // of them back.
        if (adapter.activity.selectedMap != null
                && adapter.activity.selectedMap.size() > 0
                && adapter.activity.selectedMap.get(position)) {
            adapter.activity.selectedMap.put(position, false);
            ((ImageView) v).setImageResource(R.drawable.multi_choice_unselect);
            adapter.activity.updateTotal(cart, false);
            adapter.activity.isAllSelected = false;
            new ImageBiz().showLeftDrawable(adapter.context,
                    adapter.activity.selectAllButton,
                    R.drawable.multi_choice_unselect);
        } else {
            // Selecting marks the position true and adds the item to the total through
            // updateTotal(cart, true).
            adapter.activity.selectedMap.put(position, true);
            ((ImageView) v).setImageResource(R.drawable.multi_choice_select);
            adapter.activity.updateTotal(cart, true);
        }

    }

}
