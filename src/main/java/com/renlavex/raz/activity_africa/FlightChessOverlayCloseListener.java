/*
 * On click, hides the purchase panel and then starts the activity's end thread through
 * startEndThread.
 */
package com.renlavex.raz.activity_africa;

import android.view.View;

class FlightChessOverlayCloseListener implements View.OnClickListener {
    final FlightChessAfricaActivity activity;

    FlightChessOverlayCloseListener(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.purchasePanel.setVisibility(View.GONE);
        activity.startEndThread();
    }
}
