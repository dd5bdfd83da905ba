/*
 * Chrome client for the main web screen. Alerts become native dialogs, confirms are accepted
 * automatically with a toast, and load progress shows and hides the progress dialog through the
 * activity's loadCount.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.renlavex.raz.utils.JsResultCancelListener;

class WebViewChromeClient extends WebChromeClient {
	
	final WebViewActivity activity;

	WebViewChromeClient (WebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// While the activity is finishing, no dialog is shown and the alert is cancelled;
		// returning true claims it.
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity).setTitle("说明")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,new WebViewJsAlertClickListener(this, result))
					.setOnCancelListener(new JsResultCancelListener(result))
					.create().show();
		} else {
			result.cancel();
		}
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// Confirm never waits for the user: the page always receives true.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// loadCount 0 marks the first progress event, which shows the dialog and moves the count
		// to 1.
		if (activity.loadCount == 0) {
			activity.loadCount++;
			activity.showProgressDialog();
		}

		System.out.println("newProgress :" + newProgress);
		// Each 100 event raises loadCount. The first finish (2) dismisses the dialog, and later
		// ones, such as 3 after a second page, call startWebViewTask.
		if (newProgress == 100) {
			activity.loadCount++;
			if (activity.loadCount == 2) {
				activity.dismissProgressDialog();
			} else {
				activity.startWebViewTask();
			}
		}
		super.onProgressChanged(view, newProgress);
	}
}
