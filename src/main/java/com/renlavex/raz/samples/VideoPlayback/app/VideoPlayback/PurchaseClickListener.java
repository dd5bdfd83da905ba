package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.samples.common.state.AppState2;

// Listener that hides the login layout and goes on to the login or the scanner
class PurchaseClickListener implements View.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	private final boolean loginRequired;
	
	PurchaseClickListener(MofaNewst2Activity a, boolean lR) {
		
		activity = a;
		
		loginRequired = lR;
	}
	
	public void onClick(View v){

		// currentIndex is set before either path, so both login and scanner start with it set.
		AppState2.waitingForLogin = true;
		activity.loginLayout.setVisibility(View.GONE);
		if (loginRequired) {
			
			ActivityBiz.gotoPhoneLogin(activity.context);
			
		} else {
			
			activity.openScanner();
		}
	}
}
