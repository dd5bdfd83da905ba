/*
 * Click handler whose path is fixed when it is constructed. It flags a refresh and hides the scan
 * panel, then goes to phone login when loginRequired is true and opens the scanner otherwise.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;

class PaymentPanelClickListener implements View.OnClickListener {
    final MofaNewstActivity activity;
    private final boolean loginRequired;

    PaymentPanelClickListener(MofaNewstActivity activity, boolean loginRequired) {
        this.activity = activity;
        this.loginRequired = loginRequired;
    }

    @Override
    public void onClick(View v) {
        // The refresh flag is set before the branch, so it ends up true on both the login path and
        // the scan path.
        AppState.shouldRefresh = true;
        activity.scanPanel.setVisibility(View.GONE);
        if (loginRequired) {
            ActivityBiz.gotoPhoneLogin(activity.appContext);
        } else {
            activity.openScanner();
        }
    }
}
