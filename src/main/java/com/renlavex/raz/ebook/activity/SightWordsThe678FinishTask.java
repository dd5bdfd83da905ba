package com.renlavex.raz.ebook.activity;

class SightWordsThe678FinishTask extends SightWordsFinishTask {

	SightWordsThe678FinishTask(SightWordsThe678Activity activity) {
		super(activity.handler);
	}
}
