/*
 * On click, starts the activity's video playback first and then hides the purchase panel by
 * setting it to GONE.
 */
package com.renlavex.raz.activity_africa;

import android.view.View;

class FlightChessHideOverlayListener implements View.OnClickListener {
    final FlightChessAfricaActivity activity;

    FlightChessHideOverlayListener(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVideoPlayback();
        activity.purchasePanel.setVisibility(View.GONE);
    }
}
