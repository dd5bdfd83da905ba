package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

/**
 * State of a card's VideoPlayer.
 */
enum PlaybackStatus {
	REACHED_END, PAUSED, STOPPED, PLAYING, READY, NOT_READY, ERROR
}
