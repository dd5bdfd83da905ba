package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.Handler;
import android.os.Message;

/**
 * MofaNewst2Activity's handler. DelayedMessageRunnable2 posts message 3 twice after each resume;
 * it refreshes the trial card button, whose purchase state may have arrived in the meantime.
 */
class MagicHandler extends Handler {
	final MofaNewst2Activity activity;

	MagicHandler(MofaNewst2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			activity.refreshMofa7Button();
			break;
		}
	}
}
