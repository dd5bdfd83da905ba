/*
 * Handler for the reward screen. Its only action is closing the activity on message 0, the code
 * DelayedFinishTask posts after its delay; every other code is ignored.
 */
package com.renlavex.raz;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 更新UI的handler
 */
@SuppressLint("HandlerLeak")
class RewardActivityHandler extends Handler {
    final RewardActivity activity;

    RewardActivityHandler(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
