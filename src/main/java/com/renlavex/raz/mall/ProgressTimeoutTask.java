package com.renlavex.raz.mall;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so it only posts message 0 to thisHandler and does not touch
 * views.
 */
class ProgressTimeoutTask extends TimerTask {
    final MallNewDetailWebViewClient client;

    ProgressTimeoutTask(MallNewDetailWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 0;
        client.activity.thisHandler.sendMessage(message);
        client.activity.timer.cancel();
        client.activity.timer.purge();
    }
}
