/*
 * Replaces JavaScript alert and confirm dialogs with native UI. An alert becomes an AlertDialog
 * whose OK button confirms the result and whose cancel is handled by JsResultCancelListener. A
 * confirm is shown as a short toast and confirmed at once.
 */
package com.renlavex.raz.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.renlavex.raz.utils.JsResultCancelListener;

/**
 * Chrome client for the product page (and the shop home page): JavaScript alerts become native
 * dialogs, confirms become short toasts.
 */
class DetailChromeClient extends WebChromeClient {

	final Activity activity;

	DetailChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// No dialog is shown on a finishing activity, so the alert is cancelled instead; the
		// JsResult is settled in both branches so the page's script does not stay blocked.
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity).setTitle("说明").setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).setOnCancelListener(new JsResultCancelListener(result)).create().show();
		} else {
			result.cancel();
		}
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		// Confirms without asking, so the page's confirm() gets a positive answer whatever the
		// user does.
		result.confirm();
		return true;
	}
}
