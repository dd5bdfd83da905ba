/*
 * What 0 returns the dragged item; what 1 moves currentIndex forward and shows the next item.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game020Handler extends Handler {

	final EbookGame020Activity activity;

	Game020Handler(EbookGame020Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.returnDraggedItem();
			break;
		case 1:
			activity.currentIndex++;
			// Example: currentIndex 3 becomes 4, which fails this test, so goToFinish runs instead
			// of showCurrentItem.
			if (activity.currentIndex < 4) {
				activity.showCurrentItem();
			} else {
				activity.goToFinish();
			}
			break;
		default:
			break;
		}
	}
}
