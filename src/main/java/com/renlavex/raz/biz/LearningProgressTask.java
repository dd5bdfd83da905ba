/*
 * Runnable that sends the progress string given at construction to the server through
 * CommonHTTP.postLettersLearningProgress; the reply is not read.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.server.CommonHTTP;

class LearningProgressTask implements Runnable {
	final DataBiz dataBiz;
	private final Context context;
	private final String progress;

	LearningProgressTask(DataBiz dataBiz, Context context, String progress) {
		super();
		this.dataBiz = dataBiz;
		this.context = context;
		this.progress = progress;
	}

	@Override
	public void run() {
		CommonHTTP.postLettersLearningProgress(context, progress);
	}
}
