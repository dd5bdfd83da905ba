/*
 * Shows a fullscreen WebView that plays an embedded video page whose address is built from a
 * string extra. VideoChromeClient and VideoWebViewClient are given this activity and can reach its
 * package-visible views and customView; isCustomViewShowing treats a non-null customView as
 * fullscreen video. Back leaves either the fullscreen view or the page and then finishes. The
 * lifecycle methods pause, resume and destroy the WebView, with every failure caught and ignored.
 */
package com.renlavex.raz.revision;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavex.raz.R;

import java.lang.reflect.Method;

public class VideoPlayWebViewActivity extends Activity {

	private LinearLayout rootLayout;
	FrameLayout videoContainer;
	WebView webView;
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	TextView backText;
	TextView titleText;
	String url;
	private Context context;
	Boolean firstLoad = true;
	private VideoChromeClient chromeClient;

	private void initData() {
		context = this;
		// getExtras() must be non-null; a missing id extra makes the id part the text null.
		url = "http://player.youku.com/embed/"
				+ getIntent().getExtras().getString("youku_id");
	}

	private void initSettings() {

	}

	private void initViews() {

		rootLayout = (LinearLayout) findViewById(R.id.webview_rootLayout);
		videoContainer = (FrameLayout) findViewById(R.id.videoContainer);
		webView = (WebView) findViewById(R.id.webView);
		backText = (TextView) findViewById(R.id.back_text);
		titleText = (TextView) findViewById(R.id.title_text);

		backText.setOnClickListener(new WebViewRetryClickListener(this));
		// An exception from any setting skips the remaining ones, including installing both
		// clients.
		WebSettings settings = webView.getSettings();
		try {
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			settings.setLoadWithOverviewMode(true);
			settings.setSavePassword(true);
			settings.setSaveFormData(true);
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			chromeClient = new VideoChromeClient(this);
			webView.setWebChromeClient(chromeClient);
			webView.setWebViewClient(new VideoWebViewClient(this));
		} catch (Exception e) {
		}
	}

	/*
	 * 判断视频是否全屏播放
	 */
	public boolean isCustomViewShowing() {
		return customView != null;
	}

	/*
	 * 隐藏全屏播放视频
	 */
	public void hideCustomView() {
		try {
			// Delegates to the chrome client's onHideCustomView; a failure there is swallowed, and
			// the back handler still finishes.
			if (chromeClient != null) {
				chromeClient.onHideCustomView();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video_webview);
		initData();
		initViews();
		initSettings();
		webView.loadUrl(this.url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (rootLayout != null) {
				// The views are detached from the layout before destroy is called on the WebView.
				rootLayout.removeView(videoContainer);
				rootLayout.removeView(webView);
			}
			if (webView != null) {
				webView.destroy();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 重写返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; every other key goes on to default handling.
		try {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				if (isCustomViewShowing()) {
					hideCustomView();
					this.finish();
				} else {
					// Loading a blank page unloads the video page before finishing, so its
					// playback stops.
					webView.loadUrl("about:blank");
					this.finish();
				}
			}
		} catch (Exception e) {
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoContainer.getVisibility() == View.VISIBLE) {
				if (webView != null) {
					// WebView onPause is looked up by reflection; both visibility branches make
					// the same call, and any failure is ignored.
					Method onPause = webView.getClass().getMethod(
							"onPause");
					onPause.invoke(webView);
				}
			} else {
				if (webView != null) {
					Method onPause = webView.getClass().getMethod("onPause");
					onPause.invoke(webView);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (videoContainer.getVisibility() == View.VISIBLE) {
				if (webView != null) {
					Method onResume = webView.getClass().getMethod(
							"onResume");
					onResume.invoke(webView);
				}
			} else {
				if (webView != null) {
					// Mirrors onPause, resuming the WebView by reflection.
					Method onResume = webView.getClass().getMethod("onResume");
					onResume.invoke(webView);
				}
			}
		} catch (Exception e) {
		}
	}
}
