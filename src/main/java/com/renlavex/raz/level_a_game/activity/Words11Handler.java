/*
 * Runs on the handler's thread and turns numbered messages from the Words11 background tasks into
 * UI changes. Words11DelayedMessageTask sends message 5 with a picture index and later message 1,
 * and Words11ResetTask sends message 0 once correctCount reaches 2. Message 1 sends message 3
 * through activity.handler when allMatched() returns true, and message 3 opens the finish screen
 * with level 316.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.CommonAnimation;

class Words11Handler extends Handler {

    final LevelASightWords11Activity activity;

    Words11Handler(LevelASightWords11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                // Show and start the animation for the chosen picture
                int panelIndex = (Integer) msg.obj;
                // Index 0 drives the left picture and index 1 the right one, passing 9 or 10 with
                // a 1.3 scale to setItemPositionScale; any other index does nothing. The old
                // animation is stopped before its drawable is replaced and restarted.
                if (panelIndex == 0) {
                    CommonAnimation.stopAnimation(activity.leftPicture);
                    activity.leftPicture.setVisibility(View.VISIBLE);
                    activity.setItemPositionScale(activity.leftPicture, 9, 1.3F);
                    activity.leftPicture.setImageDrawable(activity.leftAnimation);
                    activity.leftAnimation.start();
                } else if (panelIndex == 1) {
                    CommonAnimation.stopAnimation(activity.rightPicture);
                    activity.rightPicture.setVisibility(View.VISIBLE);
                    activity.setItemPositionScale(activity.rightPicture, 10, 1.3F);
                    activity.rightPicture.setImageDrawable(activity.rightAnimation);
                    activity.rightAnimation.start();
                }
                break;
            case 1:
                // Hide caption text and check if all pairs are done
                activity.captionText.setVisibility(View.INVISIBLE);
                if (activity.allMatched()) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(3));
                }
                break;
            case 0:
                // After 2 correct pairs: show the ending
                int pairs = (Integer) msg.obj;
                activity.showEnding();
                break;
            case 3:
                // Navigate to the finish screen
                activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
                        .putExtra("level", 316));
                // finish() removes this activity, so backing out of the finish screen does not
                // return here.
                activity.finish();
                break;
        }
    }
}
