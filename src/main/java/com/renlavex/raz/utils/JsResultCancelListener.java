package com.renlavex.raz.utils;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A page's alert dialog put away without its button (back key or a tap outside): the page's
 * waiting JsResult is answered as cancelled, so the page goes on.
 */
public class JsResultCancelListener implements DialogInterface.OnCancelListener {

	private final JsResult result;

	public JsResultCancelListener(JsResult result) {
		this.result = result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
