/*
 * On its worker thread, saves the URL at shareInfo[1] to a file and stores the returned path in
 * filePath; an IOException leaves filePath unchanged.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.CommonUtil;

import java.io.IOException;

class WebViewBottomSaveRunnable implements Runnable {

	final WebViewBottomActivity activity;

	WebViewBottomSaveRunnable(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.filePath = new CommonUtil()
					.saveURLToFile(activity.shareInfo[1]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
