/*
 * On message 0, starts a new thread running the delayed finish launcher, so its 2000 ms wait does
 * not block this handler's thread; other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game010Handler extends Handler {
    final EbookGame010Activity activity;

    Game010Handler(EbookGame010Activity ebookGame010Activity) {
        activity = ebookGame010Activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 0:
                (new Thread(new Game010DelayedFinishLauncher(this))).start();
                break;
        }
    }
}
