/*
 * The retry button reloads the page URL and shows the loading view in place of the error view.
 */
package com.renlavex.raz.ui.wear;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final WearVideoPlayWebViewActivity activity;
	
	RetryClickListener(WearVideoPlayWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The blank page clears the failed content before the real URL loads again. WebPageClient
		// shows webView again when the load finishes.
		activity.webView.loadUrl("about:blank");
		activity.webView.loadUrl(activity.url);
		activity.errorView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}
}
