/*
 * Closes the activity when the web view is sent to one fixed address. Any other URL returns false,
 * so the web view loads it normally.
 */
package com.renlavex.raz.mall;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlavex.raz.biz.StringBiz;

public class KuaidiWebViewClient extends WebViewClient {
	final KuaidiWebViewActivity activity;
	
	public KuaidiWebViewClient(KuaidiWebViewActivity activity) {
		this.activity = activity;
	}
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(!StringBiz.isEmpty(url) && url.equals("http://m.kuaidi100.com/null")){
			activity.finish();
			return true;
		}
		return false;
	}

}
