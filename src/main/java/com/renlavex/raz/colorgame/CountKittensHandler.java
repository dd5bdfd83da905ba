/*
 * Runs on the looper it was created on and dispatches the fragment's messages: 0 completes a match
 * through leftClick with the dropped view, and 1 finishes the game with code 13.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;

class CountKittensHandler extends Handler {
	final CountKittensFragment owner;

	CountKittensHandler(CountKittensFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			View v = (View) msg.obj;
			owner.leftClick(v);
			break;
		case 1:
			ActivityBiz
					.finishAfBookGame(owner.context, 13);
			break;

		}
	}
}
