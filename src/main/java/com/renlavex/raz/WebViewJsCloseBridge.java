/*
 * Lets page JavaScript call close() to finish the web screen's activity.
 */
package com.renlavex.raz;

import android.webkit.JavascriptInterface;

class WebViewJsCloseBridge {
	
	final WebViewActivity activity;
	
	WebViewJsCloseBridge(WebViewActivity activity){
		this.activity = activity;
	}
	
	@JavascriptInterface
	public void close() {
		activity.finish();
	}
}
