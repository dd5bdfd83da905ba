package com.renlavex.raz.activity_ep;

import android.view.View;

/**
 * After one second, restores input and (on the main thread) the view's clickability, then queues
 * message 2. An interrupt leaves both disabled and sends nothing.
 */
class LevelEurope31ClickableRunnable implements Runnable {

	final LevelEurope3_1Activity activity;
	private final View view;

	LevelEurope31ClickableRunnable(LevelEurope3_1Activity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.canClick = true;
			// A view's state changes on the thread that drew it.
			view.post(new Runnable() {
				@Override
				public void run() {
					view.setClickable(true);
				}
			});
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
