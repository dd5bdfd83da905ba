/*
 * Runs the game screen's steps on the handler's thread, chosen by message code. Code 0 calls
 * buyNullFridge(4). Code 1 passes the message's View to handleViewMessage. Code 2 opens the finish
 * screen with level extra 702 and closes this screen. Other codes are ignored.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class Game10Handler extends Handler {

    Game10Handler(EbookLevelCGame10Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame10Activity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the screen was left (back) is dropped.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                activity.buyNullFridge(4);
                break;
            case 1:
                // A code 1 message must carry a View in obj, as Game10ViewMessageRunnable sends
                // it; any other object throws ClassCastException.
                View vi = (View) msg.obj;
                activity.handleViewMessage(vi);
                break;
            case 2:
                activity.startActivity(new Intent(activity.context,
                        EbookFinishActivity.class).putExtra("level", 702));
                activity.finish();
                break;
        }
    }
}
