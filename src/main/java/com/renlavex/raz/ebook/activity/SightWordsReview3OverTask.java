package com.renlavex.raz.ebook.activity;

/** Message 8, 2 s after the last word round, moves to the first sentence round. */
class SightWordsReview3OverTask extends SightWordsDelayedMessage {

	SightWordsReview3OverTask(SightWordsReview3Activity activity) {
		super(activity.handler, 8, 2000);
	}
}
