package com.renlavex.raz.ebook.activity;

class SightWordsGoFinishTask extends SightWordsFinishTask {

	SightWordsGoFinishTask(SightWordsGoActivity activity) {
		super(activity.handler);
	}
}
