/*
 * Handler for FlightChessAmericaSelectActivity. On message 0 it starts FlightChessAmericaActivity
 * with the current pinyinName in the "zimu" extra; it ignores every other code.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StartGameHandler extends Handler {
    final FlightChessAmericaSelectActivity activity;

    StartGameHandler(FlightChessAmericaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(activity.context, FlightChessAmericaActivity.class);
                // pinyinName is read when the message is handled, not when it is sent, so a list
                // tap in between changes the name that is passed.
                intent.putExtra("zimu", activity.pinyinName);
                activity.startActivity(intent);
                break;
        }
    }
}
