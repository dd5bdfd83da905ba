/*
 * Hides the scan layout on tap and, when built with returnHome true, also refreshes the activity's
 * card list.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class DismissHomeClickListener implements View.OnClickListener {

	private final boolean returnHome;
	final MofaNewst2Activity activity;

	DismissHomeClickListener(MofaNewst2Activity a, boolean rH) {
	
		activity = a;
		returnHome = rH;
	}

	public void onClick(View v){

		activity.scanLayout.setVisibility(View.GONE);
		// The flag is fixed at construction, so one instance always behaves the same way.
		if (returnHome){
			
			activity.refreshCardList();
		}

	}
}
