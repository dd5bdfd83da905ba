package com.renlavex.raz.ebook.activity;

/** Message 0, 2 s after a finished word round, loads the next row of tiles. */
class SightWordsReview3NextTask extends SightWordsDelayedMessage {

	SightWordsReview3NextTask(SightWordsReview3Activity activity) {
		super(activity.handler, 0, 2000);
	}
}
