/*
 * Handles messages for the select activity; message 0 opens the flight chess activity with
 * selectedText as the zimu extra.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FlightChessSelectMessageHandler extends Handler {
    final FlightChessAfricaSelectActivity activity;

    FlightChessSelectMessageHandler(FlightChessAfricaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // selectedText is read when the message is handled, not when it was sent, so it
                // holds the value from the most recent item click.
                Intent intent = new Intent();
                intent.setClass(activity.context, FlightChessAfricaActivity.class);
                intent.putExtra("zimu", activity.selectedText);
                activity.startActivity(intent);
                break;
        }
    }
}
