/*
 * Handler bound to the flight chess activity. Each message goes to the base handler and then to a
 * switch on msg.what that defines no cases.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;

class FlightChessMessageHandler extends Handler {
    final FlightChessAfricaActivity activity;

    FlightChessMessageHandler(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
    }
}
