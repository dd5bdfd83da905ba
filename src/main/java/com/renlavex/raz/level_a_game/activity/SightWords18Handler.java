/*
 * Handles the sight-words 18 activity's messages; any code other than 3 is ignored.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class SightWords18Handler extends Handler {
	
	final LevelASightWords18Activity activity;
	
	SightWords18Handler(LevelASightWords18Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 386));
			// Calling finish after startActivity removes the game from the back stack once the
			// finish screen opens with level 386.
			activity.finish();
			break;
		}
	}
}
