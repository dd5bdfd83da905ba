/*
 * Handles delayed messages for BasicsLettersActivity. Each message's obj is an Integer snapshot of
 * clickCount, and each case acts only if no click has happened since, so a later click cancels it.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;

class BasicsLettersHandler extends Handler {
	final BasicsLettersActivity activity;

	BasicsLettersHandler(BasicsLettersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int count;
		switch (msg.what) {
		case 0:
			// Cleared first, and set back to true only when a newer click has made this hint
			// stale.
			activity.isAutoAdvance = false;
			count = (Integer) msg.obj;
			if (count == activity.clickCount) {
				activity.showHint();
			} else {
				activity.isAutoAdvance = true;
			}
			break;
		case 1:
			int index = (Integer) msg.obj;
			if (activity.videoView != null) {
				if (activity.clickCount == index) {
					activity.videoView.seekTo(activity.segmentStart);
					activity.startCirclePlay(index);
				}
			}
			break;

		default:
			break;
		}
	}
}
