package com.renlavex.raz.ebook.activity;

class CarFinishTask extends SightWordsFinishTask {

	CarFinishTask(SightWordsCarActivity activity) {
		super(activity.handler);
	}
}
