/*
 * Handler that shows or hides loadingIndicator according to the message code: SHOW_LOADING_DIALOG
 * makes it visible, HIDE_LOADING_DIALOG sets it to GONE, and any other code is ignored.
 */
package com.renlavex.raz.samples.appsession.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows (message 1) and hides (message 0) the loading indicator of an AR screen's overlay.
 */
public class LoadingHandler extends Handler {

	public static final int HIDE_LOADING_DIALOG = 0;
	public static final int SHOW_LOADING_DIALOG = 1;

	final Activity activity;

	/**
	 * Has to be set before either message arrives, because handleMessage uses it without a null
	 * check.
	 */
	public View loadingIndicator;

	public LoadingHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SHOW_LOADING_DIALOG) {
			loadingIndicator.setVisibility(View.VISIBLE);
		} else if (msg.what == HIDE_LOADING_DIALOG) {
			loadingIndicator.setVisibility(View.GONE);
		}
	}
}
