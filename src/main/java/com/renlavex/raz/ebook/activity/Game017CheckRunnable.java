package com.renlavex.raz.ebook.activity;

import android.content.Intent;

import com.renlavex.raz.EbookFinishActivity;

class Game017CheckRunnable implements Runnable {

	final Game017Handler handler;
	private final int token;

	Game017CheckRunnable(Game017Handler handler, int token) {
		this.handler = handler;
		this.token = token;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			// Any touch during the waits changes number, so an outdated token cancels the
			// finish.
			if (token == handler.activity.number) {
				handler.activity.onTouch = true;
				Thread.sleep(2000);
				// Checked again after 2 s; exitTag stops the finish screen from launching while
				// the activity is leaving.
				if (handler.activity.onTouch && token == handler.activity.number
						&& !handler.activity.exitTag) {
					handler.activity.startActivity(new Intent(
							handler.activity.mContext, EbookFinishActivity.class)
							.putExtra("level", 172));
					handler.activity.finish();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
