/*
 * Page-load callbacks for MallHomePageActivity. Each page start shows the progress overlay and
 * starts a new timer; after timeoutMillis the timer sends message 0 to the activity's handler,
 * which hides the overlay if the load has not finished. onPageFinished hides the overlay and
 * cancels the timer. Links are not loaded here but passed to handleUri.
 */
package com.renlavex.raz.mall;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the progress overlay while a shop page loads, with a timeout in case onPageFinished does
 * not come; every link goes to the home page's handleUri.
 */
class HomeWebClient extends WebViewClient {

	final MallHomePageActivity activity;

	HomeWebClient(MallHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.rlDefineProgress.setVisibility(View.VISIBLE);
		activity.startAnimationView();
		// An earlier timer is cancelled first, so a redirect or a quick second load leaves a
		// single timeout pending.
		if (activity.timer != null) {
			activity.timer.cancel();
			activity.timer.purge();
		}
		activity.timer = new Timer();
		activity.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs on the timer's own thread, so the overlay change is posted
				// through the handler instead of being made here.
				activity.handler.sendMessage(activity.handler.obtainMessage(0));
			}
		}, activity.timeoutMillis);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.rlDefineProgress.setVisibility(View.GONE);
		if (activity.timer != null) {
			activity.timer.cancel();
			activity.timer.purge();
			// Nulling the timer tells the next onPageStarted and the timeout handler that there is
			// nothing left to cancel.
			activity.timer = null;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.handleUri(Uri.parse(url));
		// Returning true means the WebView never loads the link itself; handleUri decides what
		// happens.
		return true;
	}
}
