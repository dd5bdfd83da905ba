/*
 * Handles only message code 2 on the handler's thread: it opens the finish screen with level extra
 * 762 and closes this screen. Other codes, and any message that arrives once the screen is
 * finishing, are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class Game16Handler extends Handler {

    Game16Handler(EbookLevelCGame16Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame16Activity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 2:
                activity.startActivity(new Intent(activity.context,
                        EbookFinishActivity.class).putExtra("level", 762));
                activity.finish();
                break;
        }
    }
}
