/*
 * Set as a WebView download listener, so the app never downloads the file itself.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给浏览器下载
 */
class WebViewDownloadListener implements DownloadListener {

	final Activity activity;

	WebViewDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only the URL is used; the user agent, MIME type and length are ignored. ACTION_VIEW
		// hands the link to whatever app handles it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
