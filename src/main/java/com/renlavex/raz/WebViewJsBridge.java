/*
 * JavaScript bridge: shareInfo splits the pipe-separated text into shareParams, starts picture
 * loading, and posts message 1 to handler; null input is ignored.
 */
package com.renlavex.raz;

import android.webkit.JavascriptInterface;

public class WebViewJsBridge {

	final WebViewActivity activity;

	public WebViewJsBridge(WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void shareInfo(String info) {
		if (info != null) {
			activity.shareParams = info.split("\\|");

			// 开始下载图片
			activity.loadSharePicture();
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		}
	}
}
