/*
 * Click handler that hides the activity's button group with GONE, so the group also stops taking
 * layout space.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {
    final MofaNewstActivity activity;

    HideOverlayClickListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buttonGroupLayout.setVisibility(View.GONE);
    }
}
