package com.renlavex.raz.ebook.activity;

/** Message 3, 2.5 s after the last answer, opens the finish screen. */
class SightWordsSelectOverTask extends SightWordsDelayedMessage {

	SightWordsSelectOverTask(SightWordsSelectActivity activity) {
		super(activity.handler, 3, 2500);
	}
}
