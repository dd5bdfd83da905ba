/*
 * Umeng push handler that, for custom messages, posts a MessageClickTrackRunnable to the
 * application's main looper so the click tracking runs on the main thread.
 */
package com.renlavex.raz;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {

    final InitApplication application;

    CustomMessageHandler(InitApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, final UMessage message) {
        new Handler(application.getMainLooper()).post(new MessageClickTrackRunnable(this, message));
    }

}
