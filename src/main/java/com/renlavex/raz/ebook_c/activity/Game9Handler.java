/*
 * Handles Game 9's message 0. Below round 8 it advances the round, calls resetRound, sets isReady
 * and starts the round; at round 8 it opens the finish screen with level 692 and closes the game.
 * Game 9 runs one round more than Games 4, 6, 7 and 8.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class Game9Handler extends Handler {
	final EbookLevelCGame9Activity activity;

	Game9Handler(EbookLevelCGame9Activity activity) {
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
			if (activity.round < 8) {
				activity.round++;
				activity.resetRound();
				activity.isReady = true;
				activity.startRound();
			} else {
				activity.startActivity((new Intent(activity.context,
						EbookFinishActivity.class)).putExtra("level",692));
				activity.finish();
			}
			break;
		}
	}
}
