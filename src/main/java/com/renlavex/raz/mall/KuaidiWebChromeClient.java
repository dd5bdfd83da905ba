/*
 * Routes JavaScript alert and confirm calls from the courier page to native UI. An alert becomes a
 * dialog whose OK or cancel resolves the JsResult. A confirm shows a toast and is resolved as
 * accepted.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.renlavex.raz.utils.JsResultCancelListener;

class KuaidiWebChromeClient extends WebChromeClient {

	final KuaidiWebViewActivity activity;
	
	KuaidiWebChromeClient(KuaidiWebViewActivity activity) {
		this.activity = activity;
	}
	
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		if(!activity.isFinishing()){
			new AlertDialog.Builder(activity.context)
			.setTitle("")
			.setMessage(message)
			.setPositiveButton(android.R.string.ok,
					new JsAlertConfirmListener(this, result))
			.setOnCancelListener(new JsResultCancelListener(result))
					.create().show();
		} else {
			// While the activity is finishing no dialog is shown, so the result is cancelled at
			// once to release the page.
			result.cancel();
		}
		return true;
	}

	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
		// JavaScript confirm() therefore always returns true, without asking the user.
		result.confirm();
		return true;
	}
}
