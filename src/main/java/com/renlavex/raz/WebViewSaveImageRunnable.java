/*
 * On its worker thread, saves the URL at shareParams[1] to a file and stores the returned path in
 * filePath; an IOException leaves filePath as it was.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.CommonUtil;

import java.io.IOException;

class WebViewSaveImageRunnable implements Runnable {

	final WebViewActivity activity;

	WebViewSaveImageRunnable(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.filePath = new CommonUtil()
					.saveURLToFile(activity.shareParams[1]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
