/*
 * Opens the detail screen for a tapped order. It reads the order at the tapped position from the
 * activity's list and starts OrderDetailsActivity for a result.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.base.Order;

import java.io.Serializable;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;

    OrderItemClickListener(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {

        Order item = activity.orderList.get(pos);

        if (item != null) {
            // Uses request code 1 and passes the row position, the order and is_show_dialog false.
            // The cast requires the Order to be Serializable, or it throws.
            activity.startActivityForResult(new Intent(activity.context, OrderDetailsActivity.class)
                            .putExtra("is_show_dialog", false).putExtra("pos", pos)
                            .putExtra("order", (Serializable) activity.orderList.get(pos)),
                    1);
        }

    }
}
