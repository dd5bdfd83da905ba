package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.samples.common.state.AppState;

/**
 * MofaActivity dialog 1 (logged in, card not bought: 0 scans the activation card in the AR player, 1 opens the card's shop page).
 */
class ProductChoice1Listener implements DialogInterface.OnClickListener {
	final MofaActivity activity;

	ProductChoice1Listener(MofaActivity activity) {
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
		}
		dialog.cancel();
	}
}
