/*
 * Runnable that sends the given value string to the server through CommonHTTP.postTestValue and
 * ignores the reply.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.server.CommonHTTP;

class TestValueTask implements Runnable {
	private final Context context;
	private final String value;

	TestValueTask(Context context, String value) {
		super();
		this.context = context;
		this.value = value;
	}

	@Override
	public void run() {
		CommonHTTP.postTestValue(context, value);
	}
}
