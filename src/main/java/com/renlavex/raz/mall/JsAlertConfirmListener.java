/*
 * OK-button listener for a JavaScript alert dialog. Confirming the JsResult lets the page's
 * blocked alert call return instead of leaving the page waiting.
 */
package com.renlavex.raz.mall;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements android.content.DialogInterface.OnClickListener {
	final KuaidiWebChromeClient chromeClient;
	private final JsResult result;
	
	JsAlertConfirmListener(KuaidiWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
     
}
