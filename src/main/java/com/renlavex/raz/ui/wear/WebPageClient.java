/*
 * Switches the activity between its web, loading and error views as page loads start, fail and
 * finish.
 */
package com.renlavex.raz.ui.wear;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {

	final WearVideoPlayWebViewActivity activity;
	/**
	 * This flag is reset for each load, so an earlier failure does not hide a later successful
	 * page.
	 */
	private boolean pageFailed;
	public WebPageClient(WearVideoPlayWebViewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		// onPageFinished also runs after a failed load. The flag keeps the error view showing in
		// that case instead of revealing webView.
		if (!pageFailed) {
		activity.webView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.GONE);
		}
		super.onPageFinished(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Cleared at the start of each load, including the reload that RetryClickListener starts.
		pageFailed = false;
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		pageFailed = true;
		
		activity.webView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);		
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets this WebView load the clicked link itself.
		return false;
	}
}
