/*
 * Routes two message codes on the handler's thread. Code 1 calls updateStage; code 2 opens the
 * finish screen with level extra 772 and closes this screen. Other codes are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class Game17Handler extends Handler {

    Game17Handler(EbookLevelCGame17Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame17Activity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.updateStage();
                break;
            case 2:
                activity.startActivity(new Intent(activity.context,
                        EbookFinishActivity.class).putExtra("level", 772));
                activity.finish();
                break;
        }
    }
}
