/*
 * Runnable that starts the given media player and then sets it to loop; a null player is ignored.
 */
package com.renlavex.raz.biz;

import android.media.MediaPlayer;

class VideoPlayTask implements Runnable {
	final VideoBiz videoBiz;
	private final MediaPlayer player;

	VideoPlayTask(VideoBiz videoBiz, MediaPlayer player) {
		super();
		this.videoBiz = videoBiz;
		this.player = player;
	}

	@Override
	public void run() {
		if (player != null) {
			player.start();
			player.setLooping(true);
		}
	}
}
