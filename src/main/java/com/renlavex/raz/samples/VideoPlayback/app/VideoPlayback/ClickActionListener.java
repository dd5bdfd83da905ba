/*
 * Forwards any tap to the activity's goods-detail request, whichever view was tapped.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

// Listener that requests the goods detail
class ClickActionListener implements View.OnClickListener {
	
	final MofaNewst2Activity activity;
	
	ClickActionListener(MofaNewst2Activity a) {
		
		activity = a;
	}
	
	public void onClick(View v){
		
		activity.requestGoodsDetail();
	}
}
