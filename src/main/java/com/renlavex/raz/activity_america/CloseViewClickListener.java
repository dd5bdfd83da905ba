/*
 * Click handler that asks the game activity to open video playback, then hides its win layout.
 */
package com.renlavex.raz.activity_america;

import android.view.View;

class CloseViewClickListener implements View.OnClickListener {
	
	final FlightChessAmericaActivity activity;

    CloseViewClickListener(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVideoPlayback();
        activity.winLayout.setVisibility(View.GONE);
    }
}
