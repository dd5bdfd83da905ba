/*
 * Waits two seconds on a worker thread, then opens EbookFinishActivity with level 32 and finishes
 * the game screen, reaching the activity through the handler that started it.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;

import com.renlavex.raz.EbookFinishActivity;

class EbookGame003FinishTask implements Runnable {
	final EbookGame003Handler handler;

	EbookGame003FinishTask(EbookGame003Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			handler.activity.startActivity(new Intent(handler.activity.context, EbookFinishActivity.class).putExtra("level", 32));
			handler.activity.finish();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
