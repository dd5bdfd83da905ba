/*
 * Shows a page from the intent's url in a WebView with JavaScript on, under the title and two
 * buttons inherited from TopicActivity; the second button opens a share screen. onCreate sets the
 * layout, reads the extras, then calls initViews2 and initWebView in that order, because the web
 * view must be found before it is configured and loaded. Two script interfaces, the download, page
 * and chrome clients and two handlers each receive this activity. shareParams and filePath are
 * package fields read by openShare and loadSharePicture.
 */
package com.renlavex.raz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class WebViewActivity extends TopicActivity implements View.OnClickListener {

	private String title;
	private String url;
	private WebView webView;
	private ProgressDialog progressDialog = null;
	private RelativeLayout rootLayout2;
	
	int loadCount = 0;
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Caching is off, so each load goes to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		/** 一下两个方法是使网页的内容大小和webController大小相同，用户就不需要scroller了 */
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setDownloadListener(new WebViewDownloadListener(this));
		// Exposed to page scripts under the name appBrowse; a second interface is added below as
		// share_webview.
		webView.addJavascriptInterface(new WebViewJsCloseBridge(this), "appBrowse");
		webView.setWebViewClient(new WebViewSslClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		webView.addJavascriptInterface(new WebViewJsBridge(this), "share_webview");
		webView.loadUrl(url);
	}
	
	private void initViews2(){
		// Runs the parent's lookups first, which fill secondButton and wire firstButton to close.
		initViews();
		rootLayout2 = (RelativeLayout)findViewById(R.id.topic_webview_layout);
		webView = (WebView) findViewById(R.id.topic_webview);
		
		secondButton.setOnClickListener(this);
	}
	
	private void getIntentValue(){
		url = getIntent().getExtras().getString("url");
		title = getIntent().getExtras().getString("title");
		// Titles longer than 15 characters are cut; e.g. a 20-character title keeps its first 15
		// characters plus "...".
		if (title != null && title.length() > 15) {
			title = title.substring(0, 15) + "...";
		}
	}

	/**
	 * Needs at least two shareParams: index 0 is the share link and index 1 the picture link. The
	 * title is index 2 when there are three or more entries, and the content is index 3 when there
	 * are four or more; otherwise each is an empty string. E.g. three entries give a title and
	 * empty content.
	 */
	private void openShare(){
		Intent intent = new Intent();
		intent.setClass(mContext, SharePopWdActivity.class);				
		intent.putExtra("length", shareParams.length);
		intent.putExtra("shareUrl", shareParams[0]);
		intent.putExtra("filepath", filePath);
		intent.putExtra("sharePicUrl", shareParams[1]);
		
		if (shareParams.length <= 2 ) {
			intent.putExtra("shareTitle", "");
		} else {
			intent.putExtra("shareTitle", shareParams[2]);
		}
		
		if( shareParams.length >= 4){
			intent.putExtra("shareContent", shareParams[3]);
		} else {
			intent.putExtra("shareContent", "");
		}
		startActivity(intent);
	}
	
	final void startWebViewTask() {
		new Thread(new WebViewDelayRunnable(this)).start();
	}
	
	/** 分享图片地址不为空时才启动线程 */
	protected void loadSharePicture() {
		// Only the picture link is checked; a null or empty link starts no thread.
		if (shareParams[1] != null && !shareParams[1].equals("")) {
			new Thread(new WebViewSaveImageRunnable(this)).start();
		}
	}
	
	public void showProgressDialog() {
		// Created once and reused while it exists; dismissProgressDialog clears it, so the next
		// call creates a new one.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", "正在加载中...");
			progressDialog.setCancelable(true);
		} else {
			progressDialog.show();
		}
	}
	
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		 if(v == secondButton){
			openShare();
		}
	}
	
	String[] shareParams;
	String filePath = "";
	Handler handler = new WebViewHandler(this);
	Handler shareHandler = new WebViewLoadHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		getIntentValue();
		initViews2();
		initWebView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is detached from its parent before it is destroyed.
		rootLayout2.removeView(webView);
		webView.setFocusable(true);
		webView.removeAllViews();
		webView.clearHistory();
		webView.destroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any configuration change forces portrait orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
