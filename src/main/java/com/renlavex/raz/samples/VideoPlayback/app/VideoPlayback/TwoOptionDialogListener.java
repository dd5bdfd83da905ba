/*
 * Handles a choice in a two-item dialog without cancelling it: item 0 marks a pending login,
 * launches the card game and sets savedPosition; item 1 requests goods detail. Any other index
 * does nothing.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;

// Listener for the options of the card/goods alert dialog
class TwoOptionDialogListener implements DialogInterface.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	TwoOptionDialogListener(MofaNewst2Activity a) {
		
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int i) {
		
		if (i == 0) {
			AppState2.waitingForLogin = true;
			
			activity.launchCardGame();
			
			AppState.savedPosition = true;
			
		} else if (i == 1) {
			activity.requestGoodsDetail();
		}
	}
}
