/*
 * Relays messages to AfricaGame13Activity: code 0 refreshes the view in msg.obj, and code 1 opens
 * EbookFinishActivity with level 332 and then ends the game; other codes are ignored.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class Game13Handler extends Handler {
	final AfricaGame13Activity activity;

	Game13Handler(AfricaGame13Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			View v = (View) msg.obj;
			activity.refreshView(v);
			break;
		case 1:
			activity.startActivity(new Intent(activity.context,
					EbookFinishActivity.class).putExtra("level", 332));
			activity.finishGame();
			break;
		default:
			break;
		}
	}
}
