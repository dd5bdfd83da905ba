/*
 * On click, hands the order id, status and name captured when the dialog was built to
 * OrderAdapter.requestOrderAction, then closes the confirmation dialog. The values are fixed at
 * build time, not read at click time.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

class ConfirmActionListener implements View.OnClickListener {

    final OrderAdapter adapter;

    private final String orderId;

    private final int status;

    private final String name;

    private final AlertDialog dialog;

    ConfirmActionListener(OrderAdapter adapter, String orderId, int status, String name, AlertDialog dialog) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.status = status;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.requestOrderAction(orderId, status, name);
        dialog.dismiss();
    }

}
