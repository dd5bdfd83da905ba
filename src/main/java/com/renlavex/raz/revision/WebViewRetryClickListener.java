/*
 * Retries the video page: it loads about:blank, then the activity's url again, and shows the title
 * text while the web view and back text stay hidden until VideoWebViewClient reports the result.
 */
package com.renlavex.raz.revision;

import android.view.View;

class WebViewRetryClickListener implements View.OnClickListener {

	final VideoPlayWebViewActivity activity;

	WebViewRetryClickListener(VideoPlayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl("about:blank");
		activity.webView.loadUrl(activity.url);
		activity.backText.setVisibility(View.GONE);
		activity.titleText.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}

}
