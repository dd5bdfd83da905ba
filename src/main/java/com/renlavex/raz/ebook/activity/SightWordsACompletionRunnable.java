package com.renlavex.raz.ebook.activity;

class SightWordsACompletionRunnable extends SightWordsFinishTask {

	SightWordsACompletionRunnable(SightWordsATheActivity activity) {
		super(activity.handler);
	}
}
