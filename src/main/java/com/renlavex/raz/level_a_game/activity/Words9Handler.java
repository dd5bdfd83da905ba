/*
 * Handles message 0 from Words9CheckTask to start the next word round, and message 3 to open the
 * finish screen with level 296.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.data.ResourceNames;

class Words9Handler extends Handler {

	final LevelASightWords9Activity activity;

	Words9Handler(LevelASightWords9Activity activity) {
		this.activity = activity;
	}

	// Plays the next word's sound in shuffled order until round 9,
	// then opens the finish screen
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			int round = (Integer) msg.obj;
			// Words9CheckTask sends only even non-zero counts, so 2, 4, 6 and 8 start a round and
			// 10 or more posts message 3. The sound comes from shuffledOrder[stepCount / 2], so
			// stepCount 4 gives entry 2.
			if (round < 9) {
				activity.resetRound();
				activity.playSound(activity.soundDir + ResourceNames.sw9SoundFiles[activity.shuffledOrder[activity.stepCount / 2]]);
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(3));
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.context,
					EbookFinishActivity.class).putExtra("level",
					296));
			activity.finish();
			break;
		}
	}

}
