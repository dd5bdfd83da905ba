/*
 * Waits one second, plays a sound, waits another second, then sends the stored index as the
 * message code, so the handler runs the matching case, for example 3 to finish; an interrupt
 * shortens the waits, but the message is still sent.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsDogSoundRunnable implements Runnable {

	final SightWordsDogActivity activity;
	private final int index;

	SightWordsDogSoundRunnable(SightWordsDogActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.playSound(MediaCommon.getSightwords01Mp3(19));
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(index));
	}
}
