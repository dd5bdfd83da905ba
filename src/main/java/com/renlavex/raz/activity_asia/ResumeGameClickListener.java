/*
 * On click, starts the activity's video playback first and then hides the end panel with GONE.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;

class ResumeGameClickListener implements View.OnClickListener {

    final FlightChessAsiaActivity activity;

    ResumeGameClickListener(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startVideoPlayback();
        activity.endPanel.setVisibility(View.GONE);
    }
}
