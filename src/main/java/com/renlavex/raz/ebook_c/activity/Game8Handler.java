/*
 * Handles Game 8's message 0. Below round 7 it advances the round, sets isReady and starts the
 * round; at round 7 it opens the finish screen with level 682 and closes the game. Other message
 * codes are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class Game8Handler extends Handler {
	final EbookLevelCGame8Activity activity;

	Game8Handler(EbookLevelCGame8Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A message that arrives after the screen was left (back) is dropped.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			if (activity.round < 7) {
				activity.round++;
				activity.isReady = true;
				activity.startRound();
			} else {
				activity.startActivity((new Intent(activity.context,
						EbookFinishActivity.class)).putExtra("level",682));
				activity.finish();
			}
			break;
		}
	}
}
