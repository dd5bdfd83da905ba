/*
 * Handles the finish screen's messages on the thread that built it. Code 401 clears stored data,
 * starts phone login and closes the screen; every other code is ignored.
 */
package com.renlavex.raz.activity_magicgame;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;

class MagicGameFinishHandler extends Handler {
    MagicGameFinishHandler(MagicGameFinishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // MagicGameFinishSaveStarsTask posts this when the server's error code is 401.
            case 401:
                // session rejected by the server: clear local data and log in again
                ActivityBiz.clearData(activity.context);
                ActivityBiz.phoneLogin(activity.context);
                activity.finish();
                break;
            default:
                break;
        }
    }

    final MagicGameFinishActivity activity;
}
