package com.renlavex.raz.ebook.activity;

class SightWordsTheFinishTask extends SightWordsFinishTask {

	SightWordsTheFinishTask(SightWordsTheActivity activity) {
		super(activity.handler);
	}
}
