/*
 * Web client whose only override cancels loads that hit an SSL certificate error, so those pages
 * do not load; all other callbacks keep their default behaviour.
 */
package com.renlavex.raz;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewSslClient extends WebViewClient {
	
	final WebViewActivity activity;
	
	public WebViewSslClient(WebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}
}
