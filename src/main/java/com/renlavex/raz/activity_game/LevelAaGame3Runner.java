/*
 * Wraps the activity's startScene call in a Runnable so it can be scheduled or posted.
 */
package com.renlavex.raz.activity_game;

class LevelAaGame3Runner implements Runnable {
	final LevelAaGame3Activity activity;

	LevelAaGame3Runner(LevelAaGame3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startScene();
	}

}
