/*
 * Background job that looks up common media 24 for the overlay's context and plays it. showState
 * starts it for state 1.
 */
package com.renlavex.raz.childLock;

import com.renlavex.raz.utils.MediaCommon;

class PlayMusic24Runnable implements Runnable {
	final LockOverlayView overlay;
	
	PlayMusic24Runnable(LockOverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		String path = MediaCommon.getCommonMedia(overlay.context, 24);
		MediaCommon.PlayMusic(path);
	}
	
}
