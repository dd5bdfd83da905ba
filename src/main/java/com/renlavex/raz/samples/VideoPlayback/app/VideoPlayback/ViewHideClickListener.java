/*
 * Click handler that hides the card panel and, when constructed with show set to true, then
 * refreshes the activity's card list.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class ViewHideClickListener implements View.OnClickListener {
    final MofaNewstActivity activity;
    private final boolean show;

    ViewHideClickListener(MofaNewstActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        activity.cardPanel.setVisibility(View.GONE);

        // With show false, a click only hides the panel, the same as HideViewClickListener2.
        if (show) {
            activity.refreshCardList();
        }
    }
}
