/*
 * Drives the game activity's rounds from message codes. Code 0 marks an answer, counts it and
 * moves on. Code 1 opens EbookFinishActivity with level 372 and ends the game. Code 2 only marks
 * the round answered, without counting it. The counter lives on the activity and is not reset
 * here.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.CommonAnimation;

class Game17Handler extends Handler {

    final AfricaGame17Activity activity;

    Game17Handler(AfricaGame17Activity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.answered = true;
                activity.tapCount++;
                // The fifth counted answer ends the game. Counts 1 to 4 start the next round,
                // while 5 or more play the animation and show the result.
                if(activity.tapCount>=5){
                    CommonAnimation.startAfGameAnimation(activity.animView);
                    activity.showResult();
                }else {
                    activity.nextRound();
                }
                break;
            case 1:
                activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).
                        putExtra("level", 372));
                activity.finishGame();
                break;
            case 2:
                activity.answered = true;
                break;
        }
    }
}
