/*
 * Forwards a tap on a row's status label to the adapter's handleOrderAction. It uses the label's
 * current text, so only texts handleOrderAction recognises do anything.
 */
package com.renlavex.raz.mall;

import android.view.View;

import com.renlavex.raz.base.Order;

class StatusClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderItemHolder holder;
    private final Order order;
    private final int pos;

    StatusClickListener(final OrderAdapter adapter, final OrderItemHolder holder, final Order order,
                        final int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {

        // The text is read at click time, from the label as getView last set it.
        String statusAction = holder.tvTime.getText().toString();
        adapter.handleOrderAction(order, statusAction, pos);

    }
}
