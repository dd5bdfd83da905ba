/*
 * Handles a two-option dialog. Option 0 flags a refresh, opens the card screen and sets the scan
 * flag, option 1 shows goods details, and any other index does nothing.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.samples.common.state.AppState;

class DialogOkCancelListener implements DialogInterface.OnClickListener {
    final MofaNewstActivity activity;

    DialogOkCancelListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AppState.shouldRefresh = true;
            activity.launchCardActivity();
            // The flag is set only after launchCardActivity returns, so anything that call reads
            // synchronously still sees the earlier value.
            AppState.launchForScan = true;
        } else if (which == 1) {
            activity.showGoodsDetail();
        }
    }
}
