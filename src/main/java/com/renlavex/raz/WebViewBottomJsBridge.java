/*
 * Exposed to page JavaScript through @JavascriptInterface. shareInfo splits the pipe-separated
 * text into the activity's shareInfo array, starts picture loading, and then posts message 1; null
 * input is ignored.
 */
package com.renlavex.raz;

import android.webkit.JavascriptInterface;

public class WebViewBottomJsBridge {

	final WebViewBottomActivity activity;

	public WebViewBottomJsBridge(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void shareInfo(String info) {
		if (info != null) {
			// The pipe is escaped because split takes a regex. Element 1 is later passed to
			// saveURLToFile.
			activity.shareInfo = info.split("\\|");

			// 开始下载图片
			activity.loadSharePicture();
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1));
		}
	}
}
