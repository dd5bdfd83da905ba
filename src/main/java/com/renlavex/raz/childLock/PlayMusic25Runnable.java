/*
 * Background job that looks up common media 25 for the overlay's context and plays it. showState
 * starts it for state 2.
 */
package com.renlavex.raz.childLock;

import com.renlavex.raz.utils.MediaCommon;

class PlayMusic25Runnable implements Runnable {
	final LockOverlayView overlay;
	
	PlayMusic25Runnable(LockOverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		String path = MediaCommon.getCommonMedia(overlay.context, 25);
		MediaCommon.PlayMusic(path);

	}
	
}
