/*
 * Gives the bundled keyboard helper the first chance at each URL. If HandleUrlCall returns true
 * the load is consumed; otherwise the default WebViewClient handling applies.
 */
package com.renlavex.raz;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

class WebViewCmbClient extends WebViewClient {
	
	final WebViewCmbActivity activity;

	WebViewCmbClient(WebViewCmbActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (new CMBKeyboardFunc(activity).HandleUrlCall(activity.webView, url)) {
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
