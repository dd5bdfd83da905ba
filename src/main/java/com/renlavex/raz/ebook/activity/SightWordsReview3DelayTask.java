package com.renlavex.raz.ebook.activity;

/** Message 3, 1 s after the last sentence, opens the finish screen. */
class SightWordsReview3DelayTask extends SightWordsDelayedMessage {

	SightWordsReview3DelayTask(SightWordsReview3Activity activity) {
		super(activity.handler, 3, 1000);
	}
}
