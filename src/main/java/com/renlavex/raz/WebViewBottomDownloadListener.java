/*
 * Adds nothing to WebViewDownloadListener and only narrows the constructor to
 * WebViewBottomActivity.
 */
package com.renlavex.raz;

/**
 * 网页中的下载链接交给浏览器下载
 */
class WebViewBottomDownloadListener extends WebViewDownloadListener {

	WebViewBottomDownloadListener(WebViewBottomActivity activity) {
		super(activity);
	}
}
