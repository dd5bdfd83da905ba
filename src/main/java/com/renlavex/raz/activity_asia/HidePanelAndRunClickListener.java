/*
 * On click, hides the end panel with GONE, so it takes no layout space, then asks the activity to
 * start its timed spin-end sequence.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;

class HidePanelAndRunClickListener implements View.OnClickListener {

    final FlightChessAsiaActivity activity;

    HidePanelAndRunClickListener(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endPanel.setVisibility(View.GONE);
        activity.startTimedSpinEnd();
    }
}
