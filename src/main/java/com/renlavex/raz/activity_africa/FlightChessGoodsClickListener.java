/*
 * When the bound view is clicked, opens the goods detail for item 5000002 through MallBase, using
 * the activity's context.
 */
package com.renlavex.raz.activity_africa;

import android.view.View;

import com.renlavex.raz.base.MallBase;

class FlightChessGoodsClickListener implements View.OnClickListener {
    final FlightChessAfricaActivity activity;

    FlightChessGoodsClickListener(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new MallBase().getGoodsDetail(activity.context, "5000002");
    }
}
