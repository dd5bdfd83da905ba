/*
 * On what 0, adds up the six animal index fields; when the total is 6, it hides board_iv and
 * starts a Game017CheckRunnable with the message's token, which waits and may open the finish
 * screen.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Game017Handler extends Handler {

	final EbookGame017Activity activity;

	Game017Handler(EbookGame017Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// msg.obj must be an Integer; it is the token later compared with number.
			int puzzle = (Integer) msg.obj;
			// Example: fields summing to 5 leave the board visible and start no check.
			int sum = activity.cowIndex + activity.pigIndex
					+ activity.sheepIndex + activity.dogIndex
					+ activity.chickenIndex + activity.duckIndex;
			if (sum == 6) {
				activity.board_iv.setVisibility(View.GONE);
				// The check runs on a new thread because it sleeps for several seconds.
				new Thread(new Game017CheckRunnable(this, puzzle)).start();
			}
			break;
		default:
			break;
		}
	}
}
