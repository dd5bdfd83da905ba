/*
 * OK-button listener for JavaScript alert dialogs; it also stores the chrome client that created
 * it.
 */
package com.renlavex.raz;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewBottomJsAlertListener implements DialogInterface.OnClickListener {
	
	final WebViewBottomChromeClient chromeClient;
	private final JsResult result;

	WebViewBottomJsAlertListener(WebViewBottomChromeClient webViewChromeClient, JsResult result) {
		chromeClient = webViewChromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Until confirm or cancel is called, the page's script stays blocked on its alert call.
		result.confirm();
	}
}
