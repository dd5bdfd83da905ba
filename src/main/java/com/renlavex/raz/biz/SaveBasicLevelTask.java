/*
 * Runnable that sends the level string given at construction to the server through
 * CommonHTTP.postRazSaveBasicLevel; the reply is ignored.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.server.CommonHTTP;

class SaveBasicLevelTask implements Runnable {
	private final Context context;
	private final String level;

	SaveBasicLevelTask(Context context, String level) {
		super();
		this.context = context;
		this.level = level;
	}

	@Override
	public void run() {
		CommonHTTP.postRazSaveBasicLevel(context, level);
	}
}
