package com.renlavex.raz.ebook.activity;

/** Message 3, 2.5 s after the last answer, opens the finish screen. */
class SightWordsGoFinishTask extends SightWordsDelayedMessage {

	SightWordsGoFinishTask(SightWordsGoActivity activity) {
		super(activity.handler, 3, 2500);
	}
}
