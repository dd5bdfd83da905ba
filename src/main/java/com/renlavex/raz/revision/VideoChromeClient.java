/*
 * Handles full-screen video for the web view activity: the page's custom view moves into a
 * separate container in landscape, and on close the web view is restored in portrait. The custom
 * view and its callback are kept on the activity so a later hide can undo a show. It also supplies
 * a loading view that is inflated once, mirrors the page title and returns the default poster
 * field.
 */
package com.renlavex.raz.revision;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renlavex.raz.R;

public class VideoChromeClient extends WebChromeClient {

	final VideoPlayWebViewActivity activity;
	private Bitmap defaultPoster;
	private View loadingView;

	public VideoChromeClient(VideoPlayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		try {
			if (activity.firstLoad == true){
			}
			// Orientation and the web view change before the duplicate check, so a second show
			// request still leaves the screen landscape with the web view hidden.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.webView.setVisibility(View.GONE);
			// If a custom view is already shown, the new one is dismissed at once through its
			// callback.
			if (activity.customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			activity.videoContainer.addView(view);
			activity.customView = view;
			activity.customViewCallback = callback;
			activity.videoContainer.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	@Override
	public View getVideoLoadingProgressView() {
		try {
			if (loadingView == null) {
				// Inflated on first use and reused; if inflation throws, null is returned.
				loadingView = LayoutInflater.from(activity).inflate(R.layout.video_progress, null);
			}
		} catch (Exception e) {

		}
		return loadingView;
	}

	@Override
	public void onHideCustomView() {
		try {
			// Hide does nothing unless a custom view is showing and the container, callback and
			// web view are all set.
			if (activity.customView == null || activity.videoContainer == null || activity.customViewCallback == null || activity.webView == null) {
				return;
			}
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.customView.setVisibility(View.GONE);
			activity.videoContainer.removeView(activity.customView);
			activity.customView = null;
			activity.videoContainer.setVisibility(View.GONE);
			// The callback is told after the view has left the container; customViewCallback
			// itself stays set.
			activity.customViewCallback.onCustomViewHidden();
			activity.webView.setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		(activity).setTitle(title);
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		return defaultPoster;
	}
}
