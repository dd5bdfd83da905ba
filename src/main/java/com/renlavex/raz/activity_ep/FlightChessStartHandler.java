/*
 * Opens FlightChessActivity when message 0 arrives. It builds the intent from the select
 * activity's context, puts currentVoice under the key "zimu" and starts it from that activity. Any
 * other message code falls through the switch with no effect.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FlightChessStartHandler extends Handler {
    final FlightChessSelectActivity activity;
    FlightChessStartHandler(FlightChessSelectActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            Intent intent = new Intent();
            intent.setClass(activity.context, FlightChessActivity.class);
            // currentVoice is read when the message is handled, not when it was sent.
            intent.putExtra("zimu", activity.currentVoice);
            activity.startActivity(intent);
            break;
        }
    }
}
