/*
 * WebView client for ContactServiceActivity. It shows the activity's progress overlay and
 * animation whenever a page starts loading, and hides the overlay when the page finishes. One
 * exact URL closes the activity instead of being loaded.
 */
package com.renlavex.raz.mall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlavex.raz.biz.StringBiz;

public class ContactServiceWebViewClient extends WebViewClient {
    final ContactServiceActivity activity;

    public ContactServiceWebViewClient(ContactServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // A null or empty URL skips the check and is left to the WebView.
        if (!StringBiz.isEmpty(url)) {
            if (url.equals("http://m.kuaidi100.com/null")) {
                activity.finish();
                return true;
            }
        }

        // Returning false lets the WebView navigate to the link itself. Only that exact URL closes
        // the activity instead.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.rlDefineProgress.setVisibility(View.GONE);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        // This runs again on every new page start, so navigating inside the WebView re-shows the
        // overlay that onPageFinished hid.
        activity.rlDefineProgress.setVisibility(View.VISIBLE);
        activity.startAnimationView();
    }
}
