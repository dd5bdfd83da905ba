/*
 * Calls the owning adapter's playSound on whatever thread runs it; playSoundIfOnline runs it on a
 * newly started thread.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;

class PlaySoundRunnable implements Runnable {
	PlaySoundRunnable(RecorderListAdapter rla,String string,ImageView i){
		owner=rla;
		url=string;
		view=i;
	}
	final RecorderListAdapter owner;
	private final String url;
	private final ImageView view;
	@Override
	public void run() {
		// 后台执行耗费时间的任务

		owner.playSound(url, view);
	}

}
