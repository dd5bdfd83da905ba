/*
 * Handles a two-option dialog and leaves it open. Option 0 flags a refresh, opens the card screen
 * and sets the scan flag afterwards. Option 1 opens the card screen with the scan flag cleared
 * when AppState.mode is 1, and otherwise shows goods details.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.samples.common.state.AppState;

class MofaDialogClickListener implements DialogInterface.OnClickListener {
    final MofaNewstActivity activity;

    MofaDialogClickListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AppState.shouldRefresh = true;
            activity.launchCardActivity();
            AppState.launchForScan = true;
        } else if (which == 1) {
            if (AppState.mode == 1) {
                AppState.launchForScan = false;
                activity.launchCardActivity();
            } else {
                activity.showGoodsDetail();
            }
        }
    }
}
