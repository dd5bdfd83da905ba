/*
 * Switches the video activity's views around page loads: a failed load hides the web view and
 * shows the back text, and a finished load without failure shows the web view. pageFailed links
 * the callbacks: onPageStarted clears it, onReceivedError sets it and onPageFinished reads it.
 */
package com.renlavex.raz.revision;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VideoWebViewClient extends WebViewClient {

	final VideoPlayWebViewActivity activity;
	private boolean pageFailed;

	public VideoWebViewClient(VideoPlayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the web view load every URL itself.
		return false;
	}

	/**
	 * When a load finishes, shows the page and hides the back and title texts. This is skipped if
	 * the load failed or any of those views is null.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			if (!pageFailed && activity.webView != null && activity.backText != null && activity.titleText != null) {
				activity.webView.setVisibility(View.VISIBLE);
				activity.backText.setVisibility(View.GONE);
				activity.titleText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Clearing the flag here makes each new load start as not failed, so an earlier error does
		// not block showing the page.
		pageFailed = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The flag is set before the null check, so onPageFinished skips showing the page even
		// when the views are missing.
		pageFailed = true;
		try {
			if (activity.webView == null || activity.backText == null || activity.titleText == null) {
				return;
			}
			activity.webView.setVisibility(View.GONE);
			activity.backText.setVisibility(View.VISIBLE);
			activity.titleText.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
