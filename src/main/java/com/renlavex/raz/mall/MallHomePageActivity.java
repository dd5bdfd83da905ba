/*
 * Opens the mall home page in a WebView. initData takes the url extra or a default, and buildUrl
 * appends the user's access token as a query parameter before loading. The page reloads with a
 * freshly read token when a StatusState event with a true status arrives over EventBus, or when a
 * request with code 2 returns. handleUri is package-private and routes app-scheme and web URIs to
 * MallBiz through dispatchClick. Registering with EventBus in initData is paired with
 * unregistering in onDestroy.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.net.Uri;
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
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.biz.MallBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.state.StatusState;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallHomePageActivity extends ProgressLailaiBaseActivity implements
	View.OnClickListener {

    private WebView webView;

    private String url;
    private String fullUrl;

    private ImageView backButton;

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    private void initData() {
	mContext = this;

	DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	int deviceWidth = metrics.widthPixels;
	int deviceHeight = metrics.heightPixels;

	scaleX = deviceWidth / 1280.0F;
	scaleY = deviceHeight / 720.0F;

	url = getIntent().getExtras().getString("url");
	// An empty or missing extra falls back to the fixed home address.
	if(StringBiz.isEmpty(url)){
	    	url = "http://oauth.shop.example/raz/mall/index";
	    }
	    
	buildUrl();
	
	EventBus.getDefault().register(this);
    }
    
    private String accessToken = "";
    
    long timeoutMillis = 1000 * 10;
    Timer timer;
    /**
     * Starts a DelayedUriTask on its own thread; the only call here passes 1000 ms and type 0.
     */
    private void openDelayed(long delayMillis, int type){
    	new Thread(new DelayedUriTask(this, delayMillis, type)).start();
    }
    
    Handler handler = new MallHomeHandler(this);
    
    /**
     * Set by the first web URI routed, after which later web URIs are ignored while app-scheme
     * URIs still pass.
     */
    boolean uriHandled = false;
    
    final void handleUri(Uri uri){
    	if (uri != null) {
    		routeUri(uri);
		} else {
			DebugLog.log("----->Uri is null");
		}
    }
    
    Handler eventHandler = new MallHomeEventHandler(this);
    
    private void dispatchClick(String path, String product_id, String url, boolean needLogin, boolean isCommonWeb){
    	if (!StringBiz.isEmpty(path)){
    		// Drops the leading character, so a path of /detail becomes detail.
    		String pathCall = path.substring(1, path.length());
    		new MallBiz().processOnClick(mContext, pathCall, product_id, url, needLogin, isCommonWeb);
    	}
    			
    }
    
    private void buildUrl(){
    	// The token is read again on every call, so reload picks up a token obtained after login.
    	accessToken = new AccessToken().getAccessToken(mContext);
    	// An address like index gains ?access_token=T, while index?a=1 gains &access_token=T.
    	if (url.contains("?")) {
    		fullUrl = url + "&" + "access_token=" + accessToken;
		} else {
			fullUrl = url + "?" + "access_token=" + accessToken;
		}
        // the access token is kept out of the log
        DebugLog.log("---url--->" + url);
    }
    
    private void routeUri(Uri uri){
    	try {
			// This local url shadows the field and holds the whole URI text.
			String url = uri.toString();
			DebugLog.log("*****url---->" + url);
			String scheme = uri.getScheme();
			DebugLog.log("*****scheme---->" + scheme);
			DebugLog.log("*****host---->" + uri.getHost());
			DebugLog.log("*****host---->" + uri.getPort());
			String segmentPath = uri.getPath();
			DebugLog.log("*****path---->" + segmentPath);
			DebugLog.log("*****query---->" + uri.getQuery());
			DebugLog.log("*****goodsId---->" + uri.getQueryParameter("goodsId"));
			DebugLog.log("*****linkUrl---->" + uri.getQueryParameter("url"));
			String productId = uri.getQueryParameter("product_id");
			DebugLog.log("*****productId---->" + productId);
			
			if (!StringBiz.isEmpty(scheme)){
				// App-scheme links dispatch with no login requirement and without the common web
				// flag.
				if (scheme.equals("bodoobabyenglish")) {
					dispatchClick(segmentPath, "", "", false, false);
				} else if (scheme.contains("http") && !uriHandled) {
					uriHandled = true;
					openDelayed(1000, 0);
					dispatchClick(segmentPath, productId, url, true, true);
				}
			}
		} catch (Exception e) {
			// Any parsing or dispatch failure is printed and swallowed.
			e.printStackTrace();
		}
    }
    
    private void initWebView() {

	webView.getSettings().setJavaScriptEnabled(true);
	webView.setHorizontalScrollBarEnabled(true);

	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	
	webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	webView.getSettings().setUseWideViewPort(false);
	webView.getSettings().setLoadWithOverviewMode(true);
	webView.setWebChromeClient(new HomeChromeClient(this));
	webView.setWebViewClient(new HomeWebClient(this));
	webView.requestFocusFromTouch();
	// Loads fullUrl, the address with the token, not the bare url.
	webView.loadUrl(fullUrl);
    }

    private void initView() {
    	setTopView("正在加载中...");
	webView = (WebView) findViewById(R.id.mall_p_webview);
	backButton = (ImageView) findViewById(R.id.iv_video_back);
	new VideoBiz().setViewPositionNoSuoxiao(backButton, 0,
		ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

	initWebView();
	backButton.setOnClickListener(this);
    }
    
    private void reload(){
    	buildUrl();
    	webView.loadUrl(fullUrl);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 triggers a reload, and other results are ignored.
		switch (requestCode) {
		case 2:
			reload();
			break;
		}
    }

    @Override
    public void onClick(View v) {
	// The back button steps back through page history, while the back key closes the screen
	// directly.
	if (v == backButton) {
	    if (webView.canGoBack()) {
		webView.goBack();
	    } else {
		finish();
	    }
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
	webView.removeAllViews();
	webView.clearHistory();
	webView.destroy();
	
	EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
	super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    finish();
	    return true;
	}
	return super.onKeyDown(keyCode, event);
    }
    
    @Subscribe
    public void onEventMainThread(StatusState event) {
    	// Reloads only on a true status, so false events are ignored.
    	if (event.getStatus()) {
    		reload();
		}
    }

}
