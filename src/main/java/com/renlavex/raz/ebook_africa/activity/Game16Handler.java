/*
 * Runs the game activity's actions on the handler's thread. Message 0 must carry the tapped View
 * in obj and passes it to handleViewTap. Message 1 opens EbookFinishActivity with level 362 and
 * then calls finishGame. Any other code does nothing.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class Game16Handler extends Handler {

    final AfricaGame16Activity activity;

    Game16Handler(AfricaGame16Activity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                View view = (View)msg.obj;
                activity.handleViewTap(view);
                break;
            case 1:
                activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level",362));
                activity.finishGame();
                break;
        }
    }
}
