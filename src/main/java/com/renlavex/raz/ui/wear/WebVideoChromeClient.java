/*
 * Handles fullscreen video from the WebView. Entering fullscreen puts the page's video view in
 * videoContainer in landscape, and leaving it returns to the page in portrait. onShowCustomView
 * saves the view and callback in customView and customViewCallback, and onHideCustomView later
 * uses them to undo the switch. It also supplies the loading view and poster, and copies the page
 * title to the activity.
 */
package com.renlavex.raz.ui.wear;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renlavex.raz.R;

public class WebVideoChromeClient extends WebChromeClient {

	final WearVideoPlayWebViewActivity activity;
	public WebVideoChromeClient(WearVideoPlayWebViewActivity activity){
		this.activity = activity;
	}
	/**
	 * Inflated on first request and reused after that.
	 */
	private View loadingView;
	private Bitmap defaultPoster; // 设置视频默认背景
	
	@Override
	public Bitmap getDefaultVideoPoster() {
		return defaultPoster;
	}
	
	@Override
	public View getVideoLoadingProgressView() {
		// Lazy inflation means the layout is built only if the WebView asks for it.
		if(loadingView == null){
			loadingView = LayoutInflater.from(activity).inflate(R.layout.video_loadingview, null);
		}
		return loadingView;
	}
	
	@Override
	public void onHideCustomView() {
		// Without a stored customView there is nothing to undo, so the call does nothing.
		if (activity.customView != null) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.customView.setVisibility(View.GONE);
			activity.videoContainer.removeView(activity.customView);
			activity.customView = null;
			activity.videoContainer.setVisibility(View.GONE);
			// The callback is told only after the view is removed and the container hidden.
			activity.customViewCallback.onCustomViewHidden();

			activity.webView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {

		activity.fullscreen.booleanValue();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		activity.webView.setVisibility(View.GONE);

		// 已有全屏视图时，直接结束新的视图
		if (activity.customView != null) {
			// A second request is turned down at once, and the fullscreen view already showing
			// stays in place.
			callback.onCustomViewHidden();
			return;
		}

		// Storing the view and its callback lets onHideCustomView remove the view and notify the
		// WebView later.
		activity.videoContainer.addView(view);
		activity.customView = view;
		activity.customViewCallback = callback;

		activity.videoContainer.setVisibility(View.VISIBLE);
	}

}
