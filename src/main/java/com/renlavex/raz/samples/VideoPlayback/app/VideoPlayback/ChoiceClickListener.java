/*
 * Handles a tap on the first button of a choice group: for group 0 it forwards choice index 0 to
 * the activity, then it hides the button layout.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

// Listener for the first option button of a choice group
class ChoiceClickListener implements View.OnClickListener {
	
	private final int group, option;
	final MofaNewst2Activity activity;
	
	ChoiceClickListener(MofaNewst2Activity a, int g, int o) {
		
		activity = a;
		
		group = g;
		option = o;
	}
	
	public void onClick(View v){
		
		if (group == 0) {
			
			// Option 2 goes to the secondary choice and option 3 to the ebook choice; any other
			// option forwards nothing.
			if (option == 2) {
				
				activity.onSecondaryChoice(group, 0);
				
			} else if (option == 3) {
				
				
				activity.onEbookSelected(group, 0);
			}
		}
		activity.buttonLayout.setVisibility(View.GONE);
	}
}
