/*
 * Main-thread handler for the badge screen: message 0, posted by FinishDelayTask after its delay,
 * finishes the activity, and other codes are ignored.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.os.Handler;
import android.os.Message;

class XunzhangHandler extends Handler {
    final EbookHuibenXunzhangActivity activity;

    XunzhangHandler(EbookHuibenXunzhangActivity cls) {
        this.activity = cls;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                activity.finish();
                break;
        }
    }
}
