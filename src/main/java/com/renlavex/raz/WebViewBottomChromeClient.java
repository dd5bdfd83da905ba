/*
 * Chrome client for the bottom web screen. It turns JavaScript alerts into native dialogs, answers
 * confirms with a toast and an automatic OK, drives the progress view from load progress, and
 * passes file-chooser requests to the activity. It reads and updates the activity's counter to
 * tell a first page load from later ones.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.renlavex.raz.utils.JsResultCancelListener;

class WebViewBottomChromeClient extends WebChromeClient {

	final WebViewBottomActivity activity;

	WebViewBottomChromeClient(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// While finishing, no dialog is shown and the alert is cancelled; returning true claims it.
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity)
					.setTitle("说明")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,new WebViewBottomJsAlertListener(this, result))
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
		// Confirm dialogs never wait for the user: the message appears only as a toast, and the
		// page always receives true.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Counter 0 means nothing has loaded yet, so the first progress event shows the progress
		// view and moves the counter to 1.
		if (activity.counter == 0) {
			activity.counter++;
			activity.showProgress();
		}

		System.out.println("newProgress :" + newProgress);
		// Each 100 event raises the counter. The first completion (1 to 2) hides the progress
		// view, and later ones (3, 4, …) start the background task instead.
		if (newProgress == 100) {
			activity.counter++;
			if (activity.counter == 2) {
				activity.hideProgress();
			} else {
				activity.startBackgroundTask();
			}
		}
		super.onProgressChanged(view, newProgress);
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		openFileChooser(filePathCallback, "");
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback,
			String acceptType) {
		// Only one upload can be pending. While uploadCallback is set, new chooser requests are
		// dropped, so the activity has to clear it after it delivers a result.
		if (activity.uploadCallback == null) {
			activity.uploadCallback = filePathCallback;
			activity.showImageChooser();
		}
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		openFileChooser(uploadMsg, acceptType);
	}
}
