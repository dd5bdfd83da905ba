package com.renlavex.raz.ebook.activity;

class SightWordsDuckFinishTask extends SightWordsFinishTask {

	SightWordsDuckFinishTask(SightWordsDuckActivity activity) {
		super(activity.handler);
	}
}
