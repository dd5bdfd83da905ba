/*
 * OK-button listener for a JavaScript alert shown by the mall page. Confirming the JsResult
 * releases the page's blocked alert call so its script continues.
 */
package com.renlavex.raz.mall;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements android.content.DialogInterface.OnClickListener {
	final MallWebChromeClient chromeClient;
	private final JsResult result;
	
	JsConfirmListener(MallWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
     
}
