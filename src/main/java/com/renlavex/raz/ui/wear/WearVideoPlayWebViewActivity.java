/*
 * Plays an online video in a full-screen WebView loaded from an embed URL built from the youku_id
 * extra, and records the visit in the watch history before loading. Back first leaves a fullscreen
 * custom view through WebVideoChromeClient; otherwise it blanks the page and finishes. Pause,
 * resume and destroy are passed on to the WebView.
 */
package com.renlavex.raz.ui.wear;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.db.VideoHistoryDao;

/**
 * 用网页播放优酷视频，并记入观看历史
 */
public class WearVideoPlayWebViewActivity extends BaseActivity {

	WebView webView;
	View errorView;
	View loadingView;
	FrameLayout videoContainer;
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	Boolean fullscreen = false;
	String url;
	private WebVideoChromeClient chromeClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so the title and fullscreen flags
		// are set first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_play_web_view);

		// The intent carries youku_id, albumName, name and videoId.
		Bundle extras = getIntent().getExtras();
		String youkuId = extras.getString("youku_id");
		String videoId = extras.getString("videoId");
		url = "http://player.youku.com/embed/" + youkuId;
		VideoHistoryDao historyDao = new VideoHistoryDao(this);
		// Any existing entry for this videoId is deleted before the insert, so the video appears
		// once, as the newest entry, with play time "0".
		if (!StringBiz.isEmpty(historyDao.findById(videoId))) {
			historyDao.deleteById(videoId);
		}
		historyDao.insert(extras.getString("albumName"), videoId, extras.getString("name"), youkuId, "", "0");

		webView = (WebView) findViewById(R.id.video_webview);
		errorView = findViewById(R.id.video_error);
		loadingView = findViewById(R.id.wait_progress_bar);
		videoContainer = (FrameLayout) findViewById(R.id.fl_video_play);
		findViewById(R.id.video_refresh).setOnClickListener(new RetryClickListener(this));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		chromeClient = new WebVideoChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebPageClient(this));
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 全屏时先退出全屏
			if (customView != null) {
				chromeClient.onHideCustomView();
			} else {
				// Loading about:blank stops the page, including any playing media, before finish,
				// since the WebView itself is destroyed only in onDestroy.
				webView.loadUrl("about:blank");
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The container is emptied before the WebView is destroyed, so no fullscreen view stays
		// attached to it.
		videoContainer.removeAllViews();
		webView.destroy();
	}
}
