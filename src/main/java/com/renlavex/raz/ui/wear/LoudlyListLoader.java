/*
 * Fetches the loudly list through Speak.getLoudlyList and posts it to the handler as message 0. A
 * null result posts nothing, so the screen keeps its current content.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.Speak;

class LoudlyListLoader implements Runnable {
	
	final SpeakLoudlyActivity activity;
	
	LoudlyListLoader(SpeakLoudlyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Speak speak = new Speak().getLoudlyList(activity.context);
		if (speak != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0, speak));
		}
	}
}
