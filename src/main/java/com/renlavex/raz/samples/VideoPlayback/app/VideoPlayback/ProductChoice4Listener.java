package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;

/**
 * MofaActivity dialog 4 (not logged in: 0 scans the activation card in the AR player, 1 opens the card's shop page, 2 logs in).
 */
class ProductChoice4Listener implements DialogInterface.OnClickListener {
	final MofaActivity activity;

	ProductChoice4Listener(MofaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			AppState.shouldRefresh = true;
			activity.openVideoActivity();
			AppState.launchForScan = true;
		} else if (which == 1) {
			activity.openWebView();
		} else if (which == 2) {
			AppState.shouldRefresh = true;
			ActivityBiz.gotoPhoneLogin(activity.context);
		}
		dialog.cancel();
	}
}
