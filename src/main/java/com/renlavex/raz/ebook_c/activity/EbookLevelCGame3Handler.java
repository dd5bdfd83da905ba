package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;

class EbookLevelCGame3Handler extends Handler {
    final EbookLevelCGame3Activity activity;

    EbookLevelCGame3Handler(EbookLevelCGame3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Message 0 only moves on to the next item.
        switch (msg.what) {
            case 0:
                activity.playNext();
                break;
        }
    }
}
