/*
 * Handles a tap on the second button of a choice group: for group 0 it forwards choice index 1 to
 * the activity, then it hides the button layout.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

// Listener for the second option button of a choice group
class AltChoiceClickListener implements View.OnClickListener {
	
	private final int group, option;
	final MofaNewst2Activity activity;
	
	AltChoiceClickListener(MofaNewst2Activity a, int g, int o) {
		
		activity = a;
		
		group = g;
		option = o;
	}
	
	public void onClick(View v){
		
		if (group == 0) {
			
			if (option == 2) {
				
				activity.onSecondaryChoice(group, 1);
				
			} else if (option == 3) {
				
				activity.onEbookSelected(group, 1);
			}
		}

		// Reached for every group and option, so the buttons close even when nothing was
		// forwarded.
		activity.buttonLayout.setVisibility(View.GONE);
	}
}
