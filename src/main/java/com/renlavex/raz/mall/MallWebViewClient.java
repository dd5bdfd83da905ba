/*
 * Drives the loading overlay for the mall web view. Each page start shows it and arms a fresh
 * timeout timer. A page finish or the timeout hides it and cancels the timer.
 */
package com.renlavex.raz.mall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public class MallWebViewClient extends WebViewClient {
	
	final MallCommonWebViewActivity activity;
	
	public MallWebViewClient(MallCommonWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		activity.rlDefineProgress.setVisibility(View.GONE);
		if (null != activity.timer) {
			activity.timer.cancel();
			activity.timer.purge();
			activity.timer = null;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		activity.rlDefineProgress.setVisibility(View.VISIBLE);
		activity.startAnimationView();
		// A timer from an earlier start is cancelled, so only the latest page's timeout can fire.
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		activity.timer = new Timer();
		TimerTask task = new PageLoadTimeoutTask(this);
		if (null != activity.timer && null != task) {
			// After timeoutMillis, PageLoadTimeoutTask posts what 0, unless onPageFinished
			// cancelled the timer first.
			activity.timer.schedule(task, activity.timeoutMillis);
		}
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link is loaded in this same web view rather than being handed to another app.
		view.loadUrl(url);
		return true;
	}

	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
	}
}
