/*
 * Hides the activity's button layout on any tap without recording a choice, unlike the choice
 * listeners that also hide it.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class HideButtonLayoutClickListener implements View.OnClickListener {

	final MofaNewst2Activity activity;
	
	HideButtonLayoutClickListener(MofaNewst2Activity a) {
	
		activity = a;
	}

	public void onClick(View v){
		
		activity.buttonLayout.setVisibility(View.GONE);
	}
}
