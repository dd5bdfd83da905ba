/*
 * Ends the sight-words 17 game from messages on the handler's thread. Message 0 whose count is 5
 * posts message 3. Message 3 starts the finish screen with level 376 and then finishes this
 * activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class SightWords17Handler extends Handler {
	final LevelASightWords17Activity activity;

	SightWords17Handler(LevelASightWords17Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if ((Integer) msg.obj == 5)
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			break;
		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 376));
			activity.finish();
			break;
		}
	}
}
