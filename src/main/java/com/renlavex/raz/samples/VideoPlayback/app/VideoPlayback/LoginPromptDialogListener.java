/*
 * Handles a three-option dialog and cancels it after any click. Option 0 flags a refresh, opens
 * the card screen and then sets the scan flag, option 1 shows goods details, and option 2 flags a
 * refresh and goes to phone login.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;

class LoginPromptDialogListener implements DialogInterface.OnClickListener {
    final MofaNewstActivity activity;

    LoginPromptDialogListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AppState.shouldRefresh = true;
            activity.launchCardActivity();
            AppState.launchForScan = true;
        } else if (which == 1) {
            activity.showGoodsDetail();
        } else if (which == 2) {
            AppState.shouldRefresh = true;
            ActivityBiz.gotoPhoneLogin(activity.appContext);
        }
        dialog.cancel();
    }
}
