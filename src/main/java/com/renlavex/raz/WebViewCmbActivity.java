/*
 * Shows an HTML string, passed as the xml extra, in a WebView with JavaScript on and zoom and form
 * saving off. All cookies are cleared before the page loads. The markup is loaded as data in a
 * single-column layout, and WebViewCmbClient handles navigation. The screen stays portrait, back
 * finishes it, and onDestroy detaches the WebView from its container and destroys it.
 */
package com.renlavex.raz;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebViewCmbActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    private String xmlData;
    private LinearLayout container;
    private int loadState = 0;
    private String extraText = "";

    public WebViewCmbActivity() {
    }

    private void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        try {
            // Failures while clearing cookies are swallowed so that the page still loads.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception exception) { }
        // With no xml extra nothing is loaded, but the client is still set.
        if (xmlData != null) {
            // With a null base URL, relative links in the markup have nothing to resolve against.
            webView.loadDataWithBaseURL(null, xmlData, "text/html", "utf-8", null);
            webView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webView.setWebViewClient(new WebViewCmbClient(this));
    }

    private void initViews() {
        container = (LinearLayout)findViewById(R.id.rl_layout);
        webView = (WebView)findViewById(R.id.webview);
    }

    private void getIntentValue() {
        xmlData = getIntent().getExtras().getString("xml");
    }

    public void onClick(View view) {
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Requests portrait again after every configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.web_view2_activity);
        getIntentValue();
        initViews();
        initWebSettings();
    }

    protected void onDestroy() {
        super.onDestroy();
        container.removeView(webView);
        webView.setFocusable(true);
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();
    }

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Key code 4 is KEYCODE_BACK; it closes the screen rather than stepping back through web
        // history.
        if (i == 4) {
            finish();
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    protected void onResume() {
        super.onResume();
    }
}
