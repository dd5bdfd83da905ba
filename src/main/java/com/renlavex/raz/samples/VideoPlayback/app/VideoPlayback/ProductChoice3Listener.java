package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;

/**
 * MofaActivity dialog 3 (not logged in: 0 scans the activation card in the AR player, 1 opens the card's shop page, 2 logs in).
 */
class ProductChoice3Listener extends ProductChoice1Listener {

	ProductChoice3Listener(MofaActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != 2) {
			super.onClick(dialog, which);
			return;
		}
		AppState.shouldRefresh = true;
		ActivityBiz.gotoPhoneLogin(activity.context);
		dialog.cancel();
	}
}
