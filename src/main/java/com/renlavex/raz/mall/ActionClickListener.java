/*
 * Forwards a tap on an order row's action label to the adapter's handleOrderAction, passing the
 * label's text as the action name together with the order and row position captured when the row
 * was bound.
 */
package com.renlavex.raz.mall;

import android.view.View;

import com.renlavex.raz.base.Order;

class ActionClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderItemHolder holder;
    private final Order order;
    private final int pos;

    ActionClickListener(final OrderAdapter adapter, final OrderItemHolder holder, final Order order,
                        final int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {

        // The text is read at click time, so the label text from getView's latest bind is what
        // gets dispatched.
        String action = holder.tvName.getText().toString();
        adapter.handleOrderAction(order, action, pos);

    }
}
