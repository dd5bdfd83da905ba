/*
 * Shows the success screen's progress layout and animation while a page loads and hides the layout
 * when loading finishes. No timeout is set here, so the layout stays visible until onPageFinished
 * arrives.
 */
package com.renlavex.raz.mall;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MallSucWebViewClient extends WebViewClient {

    final MallSucActivity activity;

    public MallSucWebViewClient(MallSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.rlDefineProgress.setVisibility(View.VISIBLE);
        activity.startAnimationView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.rlDefineProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL goes to activity.handleUri and true is returned, so the WebView does not
        // navigate by itself.
        activity.handleUri(Uri.parse(url));
        return true;
    }
}
