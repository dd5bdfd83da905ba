/*
 * Turns timed messages from the goat game's background tasks into actions: 0 finishes the game, 1
 * clears positionBiz, and 2 plays the follow-up clip before clearing it.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.BaseCommon;

class HungryGoatHandler extends Handler {
	final HungryGoatGame	game;

	HungryGoatHandler(HungryGoatGame hungryGoatGame) {
		game = hungryGoatGame;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
			case 0:
				ActivityBiz.finishBfBookGame();
				break;
				
			case 1:
				game.positionBiz = false;
				break;
				
			case 2:
				// Message 2 is sent by HungryGoatSoundTask once its opening clip has had time to
				// play.
				game.playSound(BaseCommon.pathLevelBGame + "the_hungry_goat_g.mp3");
				game.positionBiz = false;
				break;
		}
	}
}
