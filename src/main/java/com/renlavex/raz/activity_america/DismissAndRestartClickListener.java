/*
 * Click handler that hides the activity's win layout and then calls startFinishThread, so that
 * work starts only after the layout is gone.
 */
package com.renlavex.raz.activity_america;

import android.view.View;

class DismissAndRestartClickListener implements View.OnClickListener {
	
	final FlightChessAmericaActivity activity;

    DismissAndRestartClickListener(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.winLayout.setVisibility(View.GONE);
        activity.startFinishThread();
    }
}
