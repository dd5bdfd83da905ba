/*
 * OK-button listener for alert dialogs: confirming the JsResult lets the page's blocked alert call
 * return. Each dialog gets its own instance bound to that alert's result.
 */
package com.renlavex.raz;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewJsAlertClickListener implements DialogInterface.OnClickListener {
	
	final WebViewChromeClient chromeClient;
	private final JsResult result;

	WebViewJsAlertClickListener(WebViewChromeClient webViewChromeClient, JsResult result) {
		chromeClient = webViewChromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
