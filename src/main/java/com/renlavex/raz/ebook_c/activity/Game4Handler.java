/*
 * Receives message 0 for Game 4. Below round 7 it advances the round and starts it; at round 7 it
 * opens the finish screen with level 642 and closes the game, so rounds run up to 7.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class Game4Handler extends Handler {
	final EbookLevelCGame4Activity activity;

	Game4Handler(EbookLevelCGame4Activity activity) {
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
				activity.startRound();
			} else {
				activity.startActivity((new Intent(activity.context,
						EbookFinishActivity.class)).putExtra("level",642));
				activity.finish();
			}
			break;
		}
	}
}
