/*
 * Reads the cached loudly-list JSON, parses it into a Speak and posts it as message 0.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.Speak;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

class SpeakLoudlyCacheLoader implements Runnable {

	final SpeakLoudlyActivity activity;

	SpeakLoudlyCacheLoader(SpeakLoudlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CacheSp sp = new CacheSp();
		String json = sp.spGetSpeakLoudly(activity.context);
		// An empty cache posts nothing. Using the same message 0 as LoudlyListLoader lets the
		// handler treat cached and fetched data the same way.
		if (!StringBiz.isEmpty(json)) {
			Speak speak = new Speak().parseSpeak(activity.context, json, true);
			activity.handler.sendMessage(activity.handler.obtainMessage(0, speak));
		}
	}
}
