/*
 * Makes the activity's two hidden views visible, reaching the activity through the handler.
 * Because it touches views, it must run on the UI thread.
 */
package com.renlavex.raz.activity_game;

import android.view.View;

class LevelAaGame6ShowViewsTask implements Runnable {
	final LevelAaGame6Handler handler;

	LevelAaGame6ShowViewsTask(LevelAaGame6Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.hiddenView1.setVisibility(View.VISIBLE);
		handler.activity.hiddenView2.setVisibility(View.VISIBLE);
	}
}
