/*
 * Runnable that requests a visitor access token through a new AccessToken, using the context given
 * at construction.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.base.AccessToken;

class VisitorTokenTask implements Runnable {
	private final Context context;

	VisitorTokenTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		new AccessToken().getVisitorAccessTokenData(context);
	}
}
