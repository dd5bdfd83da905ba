/*
 * Runs on the timer's own thread, so it reports the timeout as what 0 through the activity's
 * handler instead of touching views, then stops the timer.
 */
package com.renlavex.raz.mall;

import android.os.Message;

import java.util.TimerTask;

class PageLoadTimeoutTask extends TimerTask {
	final MallWebViewClient webClient;

	PageLoadTimeoutTask(MallWebViewClient webClient) {
		this.webClient = webClient;
	}

	public void run() {
		Message message = new Message();
		message.what = 0;
		webClient.activity.handler.sendMessage(message);
		webClient.activity.timer.cancel();
		webClient.activity.timer.purge();
	}

}
