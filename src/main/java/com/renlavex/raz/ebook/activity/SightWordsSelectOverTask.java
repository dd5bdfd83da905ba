package com.renlavex.raz.ebook.activity;

class SightWordsSelectOverTask extends SightWordsFinishTask {

	SightWordsSelectOverTask(SightWordsSelectActivity activity) {
		super(activity.handler);
	}
}
