/*
 * Plays the good-answer sound through MediaCommon, waits one second, then sends message 4 to the
 * activity's handler; an interrupt skips the message.
 */
package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWords15AnswerRunnable implements Runnable {
	
	final LevelASightWords15Activity activity;
	
	SightWords15AnswerRunnable(LevelASightWords15Activity activity){
		this.activity = activity;
	}		
	
	@Override
	public void run() {
		try {
			MediaCommon.playAnswerGoodEn(activity.context);
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(4));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
