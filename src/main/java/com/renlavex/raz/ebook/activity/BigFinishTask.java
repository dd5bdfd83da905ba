package com.renlavex.raz.ebook.activity;

class BigFinishTask extends SightWordsFinishTask {

	BigFinishTask(SightWordsBigActivity activity) {
		super(activity.handler);
	}
}
