package com.renlavex.raz.ebook.activity;

/** Message 3, 2.5 s after the last answer, opens the finish screen. */
class SightWordsThe678FinishTask extends SightWordsDelayedMessage {

	SightWordsThe678FinishTask(SightWordsThe678Activity activity) {
		super(activity.handler, 3, 2500);
	}
}
