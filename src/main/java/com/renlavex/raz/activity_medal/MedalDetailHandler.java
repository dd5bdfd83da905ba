/*
 * Dispatches messages for MedalDetailActivity: what 0 shows a long toast and then calls
 * getShareMedalPic, what 1 calls shareMedalPic, and any other code matches no case and has no
 * effect.
 */
package com.renlavex.raz.activity_medal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MedalDetailHandler extends Handler {
    final MedalDetailActivity activity;

    MedalDetailHandler(MedalDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context, "分享打开中...", Toast.LENGTH_LONG).show();
                activity.getShareMedalPic();
                break;
            case 1:
                activity.shareMedalPic();
                break;
        }
    }
}
