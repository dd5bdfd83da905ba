/*
 * Shows a parcel-tracking web page for the type and postid extras in a WebView with JavaScript on
 * and caching off. Page and browser-chrome callbacks go to KuaidiWebViewClient and
 * KuaidiWebChromeClient. onCreate runs initData, initView and initWebView in that order, because
 * both the URL and the view must exist before loading. onDestroy detaches and destroys the
 * WebView.
 */
package com.renlavex.raz.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renlavex.raz.R;

public class KuaidiWebViewActivity extends Activity implements View.OnClickListener {
    Context context;
    private WebView webView;
    
    private String url;
    
    private void initData() {
	context = this;	
	
	// Extras go into the query string as they are, so a null extra becomes the literal text null.
	url = "http://m.kuaidi100.com/index_all.html?type=" + getIntent().getExtras().getString("type") + 
		"&postid=" + getIntent().getExtras().getString("postid") + "&callbackurl=null";
    }

    private void initView() {
	webView = (WebView) findViewById(R.id.web_kuaidi);
    }

    private void initWebView() {

	webView.getSettings().setJavaScriptEnabled(true);
	webView.setHorizontalScrollBarEnabled(true);

	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	
	webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	webView.getSettings().setUseWideViewPort(true);
	// With wide viewport and overview mode together, the page keeps its own viewport width and
	// opens zoomed out to fit the screen.
	webView.getSettings().setLoadWithOverviewMode(true);
	webView.setWebViewClient(new KuaidiWebViewClient(this));
	webView.setWebChromeClient(new KuaidiWebChromeClient(KuaidiWebViewActivity.this));
	webView.loadUrl(url);
    }
    

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_webview_kuaidi);
	initData();
	initView();
	initWebView();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	webView.removeAllViews();
	webView.clearHistory();
	webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once instead of walking the page history, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
