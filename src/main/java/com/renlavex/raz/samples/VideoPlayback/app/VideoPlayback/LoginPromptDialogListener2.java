/*
 * Handles a choice in a three-item dialog, then cancels it: item 0 marks a pending login, launches
 * the card game and sets savedPosition; item 1 requests goods detail with no scaleX check; item 2
 * marks a pending login and opens phone login.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;

// Listener for user button press in "magic card/goods login" alert dialog
class LoginPromptDialogListener2 implements DialogInterface.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	LoginPromptDialogListener2(MofaNewst2Activity a) {
		
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int i) {
		
		if (i == 0) {
			AppState2.waitingForLogin = true;
			
			activity.launchCardGame();
			
			AppState.savedPosition = true;
			
		} else if (i == 1) {
			activity.requestGoodsDetail();
			
		} else if (i == 2) {
			
			AppState2.waitingForLogin = true;
			ActivityBiz.gotoPhoneLogin(activity.context);
		}
		
		dialog.cancel();
		
	}
}
