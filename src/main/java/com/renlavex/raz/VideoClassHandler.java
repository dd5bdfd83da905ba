/*
 * Main-thread handler for the video class screen; message 0 reloads the buy status, then redraws
 * the list so it shows the updated status.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

class VideoClassHandler extends Handler {

    final MyVideoClassActivity activity;

    VideoClassHandler(MyVideoClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.refreshBuyStatus();
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
