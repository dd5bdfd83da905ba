/*
 * Does nothing on click. Setting it on a row area still makes that view take the taps itself.
 */
package com.renlavex.raz.mall;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final OrderAdapter adapter;

    EmptyClickListener(final OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
