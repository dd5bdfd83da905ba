/*
 * Posted by CustomMessageHandler to the main looper; reports the held push message as clicked
 * through UTrack using the application context.
 */
package com.renlavex.raz;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTrackRunnable implements Runnable {

    final CustomMessageHandler handler;
    private final UMessage message;

    MessageClickTrackRunnable(CustomMessageHandler handler, UMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(message);
    }

}
