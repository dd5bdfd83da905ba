package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

// Listener that records the choice (third option of a three-option group) and hides the option buttons
class HideOptionClickListener implements View.OnClickListener {
	
	private final int group, option;
	final MofaNewst2Activity activity;
	
	HideOptionClickListener(MofaNewst2Activity a, int g, int o) {
		
		activity = a;
		
		group = g;
		option = o;
	}
	
	public void onClick(View v){
		
		// Only group 0 with option 3 records anything, and it records index 2. The buttons are
		// hidden in every case.
		if (group == 0 && (option == 3)) {
			
			activity.onEbookSelected(group, 2);
		}
		
		activity.buttonLayout.setVisibility(View.GONE);
	}
}
