/*
 * Click handler that hides the activity's scan panel with GONE, so the panel neither shows nor
 * takes layout space.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final MofaNewstActivity activity;

    HidePanelClickListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanPanel.setVisibility(View.GONE);

    }
}
