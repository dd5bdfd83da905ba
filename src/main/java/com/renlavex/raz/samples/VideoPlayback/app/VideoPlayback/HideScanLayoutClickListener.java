/*
 * Has the same effect as DismissHomeClickListener built with returnHome false: it only hides the
 * scan layout.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class HideScanLayoutClickListener implements View.OnClickListener {

	final MofaNewst2Activity activity;
	
	HideScanLayoutClickListener(MofaNewst2Activity a) {
	
		activity = a;
	}

	public void onClick(View v){
		activity.scanLayout.setVisibility(View.GONE);

	}
}
