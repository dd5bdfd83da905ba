/*
 * Drives the test activity's level flow on the handler's thread: message 1 clears flash view 3,
 * enables answering and plays the hero track; message 2 moves to the next level; message 3
 * finishes the level.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;

class TestActivityHandler extends Handler {

	final TestActivity activity;

	TestActivityHandler(TestActivity activity) {
	        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.flashViews[3].setImageResource(0);
			activity.canAnswer = true; 
			activity.playMusic(R.raw.hero);
			break;
		case 2:
			// Level 2 clears flash view 1 and any other level clears view 0, before the level
			// number is increased.
			if (activity.level == 2) {
				activity.flashViews[1].setImageResource(0);
			} else {
				activity.flashViews[0].setImageResource(0);
			}				
			activity.canAnswer = true;
			activity.level++;
			activity.setupLevel(activity.level);
			// Reaching level 3 shows the red planet and plays the second track; any other level
			// hides the planet.
			if (activity.level == 3) {
				activity.planetImage.setImageResource(R.drawable.red_planet);
				activity.playMusic(R.raw.bgtwo);
			} else {
				activity.planetImage.setVisibility(View.GONE);
			}
			// Only the first three flash views stay visible, each reset and animated with argument
			// i + 38, so 38 to 40; all later views are hidden.
			for (int i = 0; i < activity.flashViews.length; i++) {
				if (i < 3) {
					activity.flashViews[i].setVisibility(View.VISIBLE);
					activity.flashViews[i].setImageResource(0);
					activity.flashAnimation(activity.flashViews[i], i + 38);	
				} else {
					activity.flashViews[i].setVisibility(View.GONE);
				}
			}
			break;
		case 3:
			activity.finishLevel();
			break;			
		default:
			break;
		}

	}

}
