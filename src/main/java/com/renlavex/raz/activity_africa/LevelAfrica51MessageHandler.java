/*
 * Runs the level's main-thread steps by message code. Code 0 ends a circle playback, 1 restarts a
 * looped segment, 2 advances to the next item, and 3 re-enables clicks. Codes 0 and 1 carry an
 * Integer in msg.obj that must equal circleNum, so messages from an earlier circle do not act.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

class LevelAfrica51MessageHandler extends Handler {
    final LevelAfrica5_1Activity activity;

    LevelAfrica51MessageHandler(LevelAfrica5_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.isAllowSound = false;
                activity.canClick = true;
                // A matching counter refills cardOrder from BaseCommon.getList(4), shows the
                // buttons, hides the answers and plays the letter. A counter from an older circle
                // only turns sound back on.
                int counter = (Integer) msg.obj;
                if (counter == activity.circleNum) {
                    activity.cardOrder = BaseCommon.getList(4);
                    activity.showXButtonPerple();
                    activity.buttonLayer.setVisibility(View.VISIBLE);
                    activity.hideAns();
                    activity.playLetter();
                } else {
                    activity.isAllowSound = true;
                }
                break;
            case 1:
                int marker = (Integer) msg.obj;
                // Only when the marker is still the current circle does this seek back to
                // startTime and start the circle again. A null videoView skips the restart.
                if (activity.videoView != null && activity.circleNum == marker) {
                    activity.videoView.seekTo(activity.startTime);
                    activity.startCirclePlay(marker);
                }
                break;
            case 2:
                activity.buttonLayer.setVisibility(View.GONE);
                activity.canClick = true;
                // Each answered item advances two entries, offset by two; for example,
                // letterIndex 3 gives index2 8.
                activity.index2 = activity.letterIndex * 2 + 2;
                activity.nextPlay();
                break;
            case 3:
                activity.canClick = true;
                break;
            default:
                break;
        }
    }
}
