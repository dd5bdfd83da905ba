/*
 * Handles messages for the level-select activity. Message 0 opens FlightChessAsiaActivity with the
 * selected pinyin name as the zimu extra; any other code is ignored.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LevelSelectHandler extends Handler {
    final FlightChessAsiaSelectActivity activity;

    LevelSelectHandler(FlightChessAsiaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(activity.context, FlightChessAsiaActivity.class);
                // pinyinName is read when the message is handled, not when it was posted, so a
                // later selection replaces it.
                intent.putExtra("zimu", activity.pinyinName);
                activity.startActivity(intent);
                break;
        }
    }
}
