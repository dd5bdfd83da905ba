/*
 * Handles Game 5's message 0. Below round 5 it advances the round and sets isReady without calling
 * startRound; at round 5 it opens the finish screen with level 652 and closes the game.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class Game5Handler extends Handler {
	final EbookLevelCGame5Activity activity;

	Game5Handler(EbookLevelCGame5Activity activity) {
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
			if (activity.round < 5) {
				activity.round++;
				activity.isReady = true;
			} else {
				activity.startActivity((new Intent(activity.context,
						EbookFinishActivity.class)).putExtra("level",652));
				activity.finish();
			}
			break;
		}
	}
}
