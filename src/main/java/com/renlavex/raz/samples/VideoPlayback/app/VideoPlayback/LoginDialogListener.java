/*
 * Handles a choice in a three-item dialog and cancels the dialog afterwards. Items 0 and 1 act as
 * in ConfirmDialogListener; item 2 marks a pending login and opens phone login.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;

// Listener for the options of the card/goods alert dialog with a login option
class LoginDialogListener implements DialogInterface.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	LoginDialogListener(MofaNewst2Activity a) {
		
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int i) {
		
		if (i == 0) {
			AppState2.waitingForLogin = true;
			
			activity.launchCardGame();
			
			AppState.savedPosition = true;
			
		} else if (i == 1) {
			// Only scaleX exactly 1 clears savedPosition and launches the game; other values
			// request goods detail.
			if (AppState.scaleX == 1) {
				AppState.savedPosition = false;
				activity.launchCardGame();
				
			} else {
				activity.requestGoodsDetail();
			}
			
		} else if (i == 2) {
			
			AppState2.waitingForLogin = true;
			
			ActivityBiz.gotoPhoneLogin(activity.context);
		}
		
		// Runs for every index, including ones outside 0 to 2, so the dialog always closes.
		dialog.cancel();
		
	}
}
