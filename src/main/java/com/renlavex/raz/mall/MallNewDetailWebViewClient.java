/*
 * Drives the detail screen's loading indicator and load timeout, and hands every navigation to the
 * activity. onPageStarted shows the progress layout, starts the animation and schedules
 * ProgressTimeoutTask on a new Timer after activity.timeoutMillis. onPageFinished hides the
 * layout, then cancels and clears that Timer, so the task fires only when a load outlasts the
 * timeout.
 */
package com.renlavex.raz.mall;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

public class MallNewDetailWebViewClient extends WebViewClient {

    final MallNewDetailActivity activity;

    public MallNewDetailWebViewClient(MallNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.rlDefineProgress.setVisibility(View.VISIBLE);
        activity.startAnimationView();
        // A Timer left from an earlier load is cancelled first, so tasks scheduled on it for
        // earlier loads do not stay pending.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        ProgressTimeoutTask task = new ProgressTimeoutTask(this);
        if (null != activity.timer && null != task) {
            activity.timer.schedule(task, activity.timeoutMillis);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.rlDefineProgress.setVisibility(View.GONE);
        if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer.purge();
            activity.timer = null;
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL is passed to activity.handleUri and true is returned, so WebView does not load
        // the link by itself.
        activity.handleUri(Uri.parse(url));
        return true;
    }
}
