package com.renlavex.raz.ebook.activity;

/** Message 0, 2 s after a finished round, starts the next row. */
class SightWordsSelectNextTask extends SightWordsDelayedMessage {

	SightWordsSelectNextTask(SightWordsSelectActivity activity) {
		super(activity.handler, 0, 2000);
	}
}
