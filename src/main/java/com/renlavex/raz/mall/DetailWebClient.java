/*
 * Drives MallDetailActivity's progress overlay from page loading: onPageStarted shows
 * rlDefineProgress and starts its animation, and onPageFinished hides it.
 */
package com.renlavex.raz.mall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the progress overlay while the product page loads; links open in the same view.
 */
class DetailWebClient extends WebViewClient {

	final MallDetailActivity activity;

	DetailWebClient(MallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.rlDefineProgress.setVisibility(View.VISIBLE);
		activity.startAnimationView();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.rlDefineProgress.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true keeps every navigation inside this WebView
		// instead of handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
