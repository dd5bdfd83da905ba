package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game018Handler extends Handler {

	final EbookGame018Activity activity;

	Game018Handler(EbookGame018Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.questionIndex++;
			// There are two questions, indexes 0 and 1; reaching 2 opens the finish screen.
			if (activity.questionIndex < 2) {
				activity.showClickCount(activity.questionIndex);
			} else {
				activity.openFinishScreen();
			}
			break;
		default:
			break;
		}
	}
}
