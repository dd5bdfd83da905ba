/*
 * Handles JavaScript dialogs and file-chooser callbacks for the mall page. An alert shows a dialog
 * resolved by JsConfirmListener or JsResultCancelListener. A confirm shows a toast and is accepted
 * at once.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.renlavex.raz.utils.JsResultCancelListener;

class MallWebChromeClient extends WebChromeClient {
	final MallCommonWebViewActivity activity;

	MallWebChromeClient(MallCommonWebViewActivity activity) {
		this.activity = activity;
	}

	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity.mContext).setTitle("")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new JsConfirmListener(this, result))
					.setOnCancelListener(new JsResultCancelListener(result)).create().show();
		} else {
			// Cancelling while finishing avoids showing a dialog on a closing activity and still
			// releases the page's blocked alert.
			result.cancel();
		}
		return true;
	}

	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		Toast.makeText(activity.mContext, message, Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile) {
		// The one- and three-argument forms funnel into the two-argument form. The one-argument
		// form passes an empty accept type, and the three-argument form drops capture.
		openFileChooser(uploadFile, "");
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile,
			String acceptType) {
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile,
			String acceptType, String capture) {
		this.openFileChooser(uploadFile, acceptType);
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
