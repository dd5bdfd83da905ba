/*
 * Web client for the bottom web screen. It keeps the back and forward buttons' enabled state and
 * icons matched to the WebView history, handles every link click itself, and cancels loads that
 * hit certificate errors. Two exact custom-scheme URLs apply holiday clothing instead of
 * navigating.
 */
package com.renlavex.raz;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlavex.raz.utils.HolidayCloth;

public class WebViewBottomClient extends WebViewClient {

	final WebViewBottomActivity activity;

	public WebViewBottomClient(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The buttons are refreshed both when a page starts and when history updates, because
		// either event can change canGoBack and canGoForward.
		activity.backButton.setEnabled(activity.webView.canGoBack());
		activity.forwardButton.setEnabled(activity.webView.canGoForward());

		if (activity.webView.canGoBack()) {
			activity.backButton.setImageResource(R.drawable.icon_selected_back);
		} else {
			activity.backButton
					.setImageResource(R.drawable.ic_unclick_back);
		}

		if (activity.webView.canGoForward()) {
			activity.forwardButton
					.setImageResource(R.drawable.icon_selected_forward);
		} else {
			activity.forwardButton
					.setImageResource(R.drawable.ic_unclick_forward);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops the load of any page whose certificate check fails.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url.equals("bodoobabyenglish://webview/arbor_day")) { // 换植树节服装
			HolidayCloth.getZhishujieHolidayCloth(activity.context);
		} else if (url.equals("bodoobabyenglish://webview/mid_autumn")) { // 换中秋节服装
			HolidayCloth.getZhongqiujieHolidayCloth(activity.context);
		} else {
			// Only URLs whose first four characters are "http" load in place, so both http and
			// https pass. A URL of four or fewer characters, or one with any other scheme, is
			// ignored.
			if (url.length() > 4 && url.substring(0, 4).equals("http")) {
				view.loadUrl(url);
			}
		}

		// Returning true tells the WebView that this client handled the URL, so the WebView never
		// navigates on its own; every page load goes through loadUrl above.
		return true;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		activity.backButton.setEnabled(activity.webView.canGoBack());
		activity.forwardButton.setEnabled(activity.webView.canGoForward());

		if (activity.webView.canGoBack()) {
			activity.backButton.setImageResource(R.drawable.icon_selected_back);
		} else {
			activity.backButton
					.setImageResource(R.drawable.ic_unclick_back);
		}

		if (activity.webView.canGoForward()) {
			activity.forwardButton
					.setImageResource(R.drawable.icon_selected_forward);
		} else {
			activity.forwardButton
					.setImageResource(R.drawable.ic_unclick_forward);
		}
	}
}
