/*
 * Handles a three-option dialog and cancels it after every click. Option 0 opens the card screen
 * for a scan, option 1 opens it with the scan flag cleared when AppState.mode is 1 and otherwise
 * shows goods details, and option 2 flags a refresh and goes to phone login.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final MofaNewstActivity activity;

    LoginDialogClickListener(MofaNewstActivity activity) {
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
                // Unlike option 0, the scan flag is cleared before the launch rather than set
                // after it.
                AppState.launchForScan = false;
                activity.launchCardActivity();
            } else {
                activity.showGoodsDetail();
            }
        } else if (which == 2) {
            AppState.shouldRefresh = true;
            ActivityBiz.gotoPhoneLogin(activity.appContext);
        }
        dialog.cancel();
    }
}
