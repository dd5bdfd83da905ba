/*
 * Sets up a share screen from the intent extras name, audio_url and share_url, with scale factors
 * taken against a 1280 by 720 design size. onCreate runs initData before startLoading, so the
 * fields are set before WeixShareDelayRunnable starts on its own thread. uiHandler is a
 * WeixShareHandler bound to this activity.
 */
package com.renlavex.raz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.VideoBiz;

public class WeixShareActivity extends BaseActivity implements View.OnClickListener {

    private float scaleX;
    private float scaleY;
    private int textSize;
    private ImageView shareButton;
    private String pendingText;
    private VideoBiz videoBiz;
    String shareName;
    private String audioUrl;
    String shareUrl;
    Context context;
    Handler uiHandler;

    public WeixShareActivity() {
        scaleX = 1.0F;
        scaleY = 1.0F;
        textSize = 20;
        pendingText = "";
        uiHandler = new WeixShareHandler(this);
    }

    private void startLoading() {
        (new Thread(new WeixShareDelayRunnable(this))).start();
    }

    private void initData() {
        context = this;
        // width and height are inherited; a 1920 by 1080 screen, for example, gives scaleX and
        // scaleY of 1.5.
        scaleX = width / 1280F;
        scaleY = height / 720F;
        videoBiz = new VideoBiz();
        shareName = getIntent().getStringExtra("name");
        audioUrl = getIntent().getStringExtra("audio_url");
        shareUrl = getIntent().getStringExtra("share_url");
    }

    private void initViews() {
        shareButton = (ImageView)findViewById(R.id.iv_go);
        shareButton.setOnClickListener(this);
        shareButton.setFocusable(true);
    }

    public void onClick(View view) {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wx_share);
        initData();
        initViews();
        startLoading();
    }

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Key code 4 is KEYCODE_BACK, which just finishes the screen.
        if (i == 4) {
            finish();
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

}
