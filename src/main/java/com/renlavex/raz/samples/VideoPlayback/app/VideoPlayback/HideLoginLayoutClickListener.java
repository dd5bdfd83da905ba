/*
 * Hides the activity's login layout on tap; GONE also removes it from the layout, so it stops
 * taking space.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

// Listener that hides the login layout
class HideLoginLayoutClickListener implements View.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	HideLoginLayoutClickListener(MofaNewst2Activity a) {
		
		activity = a;
	}

	public void onClick(View v){
		
		activity.loginLayout.setVisibility(View.GONE);
	}
}
