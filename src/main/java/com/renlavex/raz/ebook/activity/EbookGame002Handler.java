package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class EbookGame002Handler extends Handler {

	final EbookGame002Activity activity;
	EbookGame002Handler(EbookGame002Activity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Indexes 0 to 3 allow play again and refresh the images; from index 4 the game
			// finishes.
			if (activity.currentIndex < 4) {
				activity.readyToPlay = true;
				activity.refreshImages();
			} else {
				activity.goToFinish();
			}
			break;
		default:
			break;
		}
	};
};
