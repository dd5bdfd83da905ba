/*
 * Sends a tap on a purchase gate to the adapter's buy-or-login flow for one fixed book index.
 */
package com.renlavex.raz.activity_ep;

import android.view.View;

public class BuyClickListener implements View.OnClickListener {
    final BookGridAdapter adapter;
    private int bookIndex;

    public BuyClickListener(BookGridAdapter gridAdapter, int index) {
        super();
        adapter = gridAdapter;
        bookIndex = 0;
        bookIndex = index;
    }

    public void onClick(View view) {
        adapter.gotoBuyOrLogin(bookIndex);
    }

}
