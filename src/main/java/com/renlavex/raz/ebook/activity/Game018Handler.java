/*
 * On what 0, raises difficulty by one and either shows the view for that difficulty or opens the
 * finish screen.
 */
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
			// Example: difficulty 0 becomes 1 and viewChange(1) runs; the next message makes it 2,
			// so openFinish runs.
			activity.difficulty++;
			if (activity.difficulty < 2) {
				activity.viewChange(activity.difficulty);
			} else {
				activity.openFinish();
			}
			break;
		default:
			break;
		}
	}
}
