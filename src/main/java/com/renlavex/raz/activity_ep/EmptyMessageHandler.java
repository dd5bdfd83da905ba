/*
 * A Handler tied to FlightChessActivity that passes messages to the base class and ignores every
 * message code.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;

class EmptyMessageHandler extends Handler {
    final FlightChessActivity activity;

    EmptyMessageHandler(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;
        }
    }
}
