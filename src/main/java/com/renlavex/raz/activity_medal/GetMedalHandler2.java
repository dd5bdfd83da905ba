/*
 * Handles messages for GetMedalActivity on the handler's looper: what 0 shows a long toast and
 * then calls getShareMedalPic, what 1 calls shareMedal, and every other code is ignored.
 */
package com.renlavex.raz.activity_medal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GetMedalHandler2 extends Handler {
    final GetMedalActivity activity;

    GetMedalHandler2(GetMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The toast is built from the activity's context field, so that field must be set
                // before message 0 arrives.
                Toast.makeText(activity.context, "\u5206\u4eab\u6253\u5f00\u4e2d...", Toast.LENGTH_LONG).show();
                activity.getShareMedalPic();
                break;
            case 1:
                activity.shareMedal();
                break;
            default:
                break;
        }
    }
}
