/*
 * Loads the url extra in a WebView under the inherited loading title, with MallWebChromeClient and
 * MallWebViewClient receiving page callbacks. The scale is taken from the default display's
 * metrics, not from inherited fields, and positions only the back button. Both the back button and
 * the back key go through goBackOrFinish, so the user steps back through page history before the
 * activity closes. The handler, timer and timeoutMillis fields are package-private for other
 * classes in the package, and onDestroy tears the WebView down.
 */
package com.renlavex.raz.mall;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;

import java.util.Timer;

public class MallCommonWebViewActivity extends ProgressLailaiBaseActivity implements
	View.OnClickListener {

	private WebView webView;

	private String url;

	private ImageView backButton;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
    private void initData() {
	mContext = this;

	DisplayMetrics metrics = new DisplayMetrics();
	// A 1280x720 display gives scales of 1.0, and a 2560x1440 display gives 2.0.
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	int deviceWidth = metrics.widthPixels;
	int deviceHeight = metrics.heightPixels;

	scaleX = deviceWidth / 1280.0F;
	scaleY = deviceHeight / 720.0F;

	url = getIntent().getExtras().getString("url");
	DebugLog.log("---url--->" + url);
    }

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Wide viewport is off here, so the page lays out to the WebView's own width.
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new MallWebChromeClient(this));
		webView.setWebViewClient(new MallWebViewClient(this));
		// Gives the WebView focus so inputs inside the page can receive keys.
		webView.requestFocusFromTouch();
		webView.loadUrl(url);
	}
	
	Timer timer;
	/**
	 * Ten seconds, in milliseconds.
	 */
	long timeoutMillis = 1000 * 10;
	
	/**
	 * Built with the field initialisers, so it exists before onCreate runs.
	 */
	Handler handler = new MallWebHandler(this);

    private void initView() {
    	setTopView("正在加载中...");
		webView = (WebView) findViewById(R.id.mall_p_webview);
		backButton = (ImageView) findViewById(R.id.iv_video_back);
		new VideoBiz().setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		// initWebView needs webView assigned just above and url already set by initData.
		initWebView();
		backButton.setOnClickListener(this);
	}

	/**
	 * Finishes only once the WebView has no earlier page to return to.
	 */
	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			goBackOrFinish();
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_mall_pre);
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is emptied and its history cleared before destroy, and after destroy it must
		// not be used.
		webView.removeAllViews();
		webView.clearHistory();
		webView.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
