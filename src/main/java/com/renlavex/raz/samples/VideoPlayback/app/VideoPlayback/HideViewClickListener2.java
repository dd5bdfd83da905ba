/*
 * Click handler that hides the activity's card panel with GONE, without refreshing the card list
 * as ViewHideClickListener can.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class HideViewClickListener2 implements View.OnClickListener {
    final MofaNewstActivity activity;

    HideViewClickListener2(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardPanel.setVisibility(View.GONE);
    }
}
