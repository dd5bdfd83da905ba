/*
 * Handles a choice in a two-item dialog without cancelling it. Item 0 marks a pending login,
 * launches the card game and sets savedPosition; item 1 depends on AppState.scaleX.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;

// Listener for the options of the card/goods alert dialog
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	ConfirmDialogListener(MofaNewst2Activity a) {
		
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int i) {
		
		if (i == 0) {
			AppState2.waitingForLogin = true;
			
			activity.launchCardGame();
			
			AppState.savedPosition = true;
			
		} else if (i == 1) {
			// Only a scale of exactly 1 clears savedPosition and launches the game; any other
			// value requests goods detail instead.
			if (AppState.scaleX == 1) {
				AppState.savedPosition = false;
				activity.launchCardGame();
				
			} else {
				activity.requestGoodsDetail();
			}
		}
	}
}
